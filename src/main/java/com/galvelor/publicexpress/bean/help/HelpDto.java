package com.galvelor.publicexpress.bean.help;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the FAQ list: res.helpList.
 */
public class HelpDto extends BaseResponseDto {
    private HelpResDto res;

    public HelpResDto getRes() {
        return res;
    }

    public static class HelpResDto {
        private List<HelpItemDto> helpList;

        public List<HelpItemDto> getHelpList() {
            return helpList;
        }

        /**
         * One FAQ entry; type is appended to the help page URL to open it.
         */
        public static class HelpItemDto {
            private String title;
            private String type;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
