package com.belvedex.zeus.model.response;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("data")
    private Data data;

    /**
     * This never returns null. It gives "" when data is missing or its lookup throws, which the
     * Data below always does.
     */
    public String getMessage() {
        try {
            if (data == null) {
                return "";
            }
            return data.getMessage();
        } catch (NullPointerException e) {
            return "";
        }
    }

    class Data {

        // No message is parsed from the response data.
        public String getMessage() {
            throw new NullPointerException();
        }
    }


}
