package com.belvedex.zeus.model.response;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("data")
    private Data data;

    /**
     * This never returns null. It gives "" when data or its message is missing.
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

        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message != null ? message : "";
        }
    }


}
