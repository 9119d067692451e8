/*
 * Response carrying a list of platforms, each with a name and a params string. The fields are
 * private and have only getters, with no setters.
 */
package com.ec.ke.shen;

import java.util.List;

/** 初始化应答：要加载的平台及其初始化参数 */
public class SdkInitResponse extends AdResponse {
    private List<Platform> platforms;

    public List<Platform> getPlatforms() {
        return platforms;
    }

    public static class Platform {
        private String name;
        private String params; // JSON 文本

        public String getName() {
            return name;
        }

        public String getParams() {
            return params;
        }
    }
}
