package com.galvelor.publicexpress.util.location.baidu_web_api;

import java.util.List;

/**
 * Reply of the Baidu place suggestion web API (place/v2/suggestion). message "ok" = OK.
 */
public class BDSuggestionDto {
    private String message;
    private List<BDSuggResDto> result;

    public String getMessage() {
        return message;
    }

    public List<BDSuggResDto> getResult() {
        return result;
    }
}
