/*
 * Adds to BaseResponseDto a nested Res that holds one server IP string, with toString output for
 * both levels.
 */
package com.galvelor.publicexpress.bean.common;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class ServerIpDto extends BaseResponseDto {

    private Res res ;

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    @Override
    public String toString() {
        // Prints res through Res.toString, or null when res is unset.
        return "ServerIpDto{" +
                "res=" + res +
                '}';
    }

    /**
     * Res is an inner, non-static class, so each instance needs an enclosing ServerIpDto to be
     * constructed.
     */
    public class Res{
        private String serverIp ;

        public String getServerIp() {
            return serverIp;
        }

        @Override
        public String toString() {
            return "Res{" +
                    "serverIp='" + serverIp + '\'' +
                    '}';
        }

        public void setServerIp(String serverIp) {
            this.serverIp = serverIp;
        }
    }

}
