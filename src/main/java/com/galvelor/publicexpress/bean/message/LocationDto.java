package com.galvelor.publicexpress.bean.message;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.io.Serializable;

/**
 * Reply of the deliverer location request; res is handed to the map screen in an Intent.
 */
public class LocationDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    /**
     * Last known deliverer position: jd = longitude, wd = latitude, addr its address text;
     * act "1" means the position is precise (the map zooms in).
     */
    public static class Res implements Serializable {
        private String jd;
        private String wd;
        private String addr;
        private String act;

        public String getJd() {
            return jd;
        }

        public String getWd() {
            return wd;
        }

        public String getAddr() {
            return addr;
        }

        public String getAct() {
            return act;
        }
    }
}
