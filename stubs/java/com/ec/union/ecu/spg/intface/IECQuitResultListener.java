// Stand-in for the channel SDK's exit listener.
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();
    void onCancel();
}
