/*
 * Gson target for a reply whose "result" key holds one AddressQuery, read back through getResult.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.AddressQuery;
import com.google.gson.annotations.SerializedName;

public class AddressQueryResponse {

    @SerializedName("result")
    private AddressQuery result;

    public AddressQuery getResult() {
        return result;
    }

}
