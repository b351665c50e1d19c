package com.belvedex.zeus.retrofit;

import com.belvedex.zeus.model.request.AgentInvitedRegisterRequest;
import com.belvedex.zeus.model.request.AgentSubscribeRequest;
import com.belvedex.zeus.model.request.ChangePasswordRequest;
import com.belvedex.zeus.model.request.CheckAgentEmailRequest;
import com.belvedex.zeus.model.request.InviteAgentRequest;
import com.belvedex.zeus.model.request.ResetPasswordRequest;
import com.belvedex.zeus.model.request.TokenRefreshRequest;
import com.belvedex.zeus.model.request.TokenRequest;
import com.belvedex.zeus.model.response.AddressQueryResponse;
import com.belvedex.zeus.model.response.AgentProfileResponse;
import com.belvedex.zeus.model.response.AgentValuationsResponse;
import com.belvedex.zeus.model.response.AreaCodesResponse;
import com.belvedex.zeus.model.response.BranchListResponse;
import com.belvedex.zeus.model.response.CheckAgentEmailResponse;
import com.belvedex.zeus.model.response.GetAgentPropertyResponse;
import com.belvedex.zeus.model.response.GetBranchProfileResponse;
import com.belvedex.zeus.model.response.GetNotificationsResponse;
import com.belvedex.zeus.model.response.GetPropertiesResponse;
import com.belvedex.zeus.model.response.GetPropertyResponse;
import com.belvedex.zeus.model.response.GetValuationResponse;
import com.belvedex.zeus.model.response.GetValuationsResponse;
import com.belvedex.zeus.model.response.GooglePlacesSearchResponse;
import com.belvedex.zeus.model.response.OwnerProfileResponse;
import com.belvedex.zeus.model.response.PostcodeAddressResponse;
import com.belvedex.zeus.model.response.Response;
import com.belvedex.zeus.model.response.StorePropertyResponse;
import com.belvedex.zeus.model.response.TokenResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the base URL set in ApiClient. Absolute URLs in the external
 * section replace it, but still run through the same client and its 401/403 handling.
 */
interface ApiInterface {


    /******************************************************************************************
     ***                                      POST                                            *
     ******************************************************************************************/



    /**
     * Requests an auth token.
     *
     * @param body      Request body.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({
            "Content-type: application/json"
    })
    @POST("app-token")
    Call<TokenResponse> requestToken(@Body TokenRequest body);


    /**
     * Refreshes user's auth token.
     *
     * @param body      Request body.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({
            "Content-type: application/json"
    })
    @POST("oauth/token")
    Call<TokenResponse> refreshToken(@Body TokenRefreshRequest body);


    /**
     * Sends reset password request to server.
     *
     * @param body      Request body.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("reset-password")
    Call<Response> resetPassword(@Body ResetPasswordRequest body);


    /**
     * Checks agent with specified email.
     *
     * @param body      Request body.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("check-agent-email")
    Call<CheckAgentEmailResponse> checkAgentEmail(@Body CheckAgentEmailRequest body);


    /**
     * Subscribes agent.
     *
     * @param params    Request parameters.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("agent")
    Call<Response> subscribeAgent(@PartMap Map<String, RequestBody> params);


    /**
     * Creates a account for a pending agent.
     *
     * @param body      Request body.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("register-invited-agent")
    Call<Response> registerInvitedAgent(@Body AgentInvitedRegisterRequest body);


    /**
     * Creates agent's account.
     *
     * @param body          Content body.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"})
    @POST("agent")
    Call<Response> createAgent(@Body AgentSubscribeRequest body);


    /**
     * Creates owner's account.
     *
     * @param params    Request parameters.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("owner")
    Call<Response> createOwner(@PartMap Map<String, RequestBody> params);


    /**
     * Submits valuation.
     *
     * @param token         Authorization token.
     * @param params        Request parameters.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("valuate")
    Call<Response> createValuation(
            @Header("Authorization") String token, @PartMap Map<String, RequestBody> params);


    /**
     * Edits agent profile.
     *
     * @param token         Authorization token.
     * @param params        Request parameters.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("edit-agent-profile")
    Call<Response> editAgentProfile(
            @Header("Authorization") String token, @PartMap Map<String, RequestBody> params);


    /**
     * Edits owner profile.
     *
     * @param token         Authorization token.
     * @param params        Request parameters.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("edit-owner-profile")
    Call<Response> editOwnerProfile(
            @Header("Authorization") String token, @PartMap Map<String, RequestBody> params);


    /**
     * Changes user's password.
     *
     * @param token             Authorization token.
     * @param changePassword    Request body.
     * @return                  Response to this call(Retrofit provided object).
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json",
    })
    @POST("change-password")
    Call<Response> changePassword(
            @Header("Authorization") String token, @Body ChangePasswordRequest changePassword);



    /**
     * Logs out currently logged in user.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @POST("user-logout")
    Call<Response> logout(@Header("Authorization") String token);


    /**
     * Invites agent to Zeus.
     *
     * @param token         Authorization token.
     * @param agentToInvite Request body.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("invite-agent")
    Call<Response> inviteAgent(
            @Header("Authorization") String token, @Body InviteAgentRequest agentToInvite);


    /**
     * Releases valuation with specified id.
     *
     * @param token         Authorization token.
     * @param valuationId   Valuation id.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("release-valuation/{valuationId}")
    Call<Response> releaseValuation(
            @Header("Authorization") String token, @Path("valuationId") long valuationId);


    /**
     * Deletes property.
     *
     * @param token         Authorization token.
     * @param propertyId    Property id.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("delete-property/{propertyId}")
    Call<Response> deleteProperty(
            @Header("Authorization") String token, @Path("propertyId") long propertyId);


    /**
     * Deletes branch.
     *
     * @param token         Authorization token.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("delete-branch")
    Call<Response> deleteBranch(@Header("Authorization") String token);


    /**
     * Deletes valuation.
     *
     * @param token         Authorization token.
     * @param valuationId   Valuation id.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("delete-valuation/{valuationId}")
    Call<Response> deleteValuation(
            @Header("Authorization") String token, @Path("valuationId") long valuationId);


    /**
     * Deletes property image.
     *
     * @param token             Authorization token.
     * @param imageId           Image id.
     * @return                  Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @POST("delete-property-image/{imageId}")
    Call<Response> deletePropertyImage(
            @Header("Authorization") String token, @Path("imageId") long imageId);


    /**
     * Uploads image to property.
     *
     * @param token             Authorization token.
     * @param propertyId        Property id.
     * @param params            Request parameters.
     * @return                  Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("property-image/{propertyId}")
    Call<Response> uploadPropertyImage(
            @Header("Authorization") String token,
            @Path("propertyId") long propertyId,
            @PartMap Map<String, RequestBody> params
    );


    /**
     * Updates image.
     *
     * @param token             Authorization token.
     * @param imageId           Image id.
     * @param params            Request parameters.
     * @return                  Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("edit-property-image/{imageId}")
    Call<Response> editPropertyImage(
            @Header("Authorization") String token,
            @Path("imageId") long imageId,
            @PartMap Map<String, RequestBody> params
    );


    /**
     * Updates agent profile image.
     *
     * @param token         Authorization token.
     * @param body          Request body.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("profile-image")
    Call<Response> uploadProfileImage(
            @Header("Authorization") String token,
            @PartMap Map<String, RequestBody> body
    );


    /**
     * Updates valuation.
     *
     * @param token Authorization token.
     * @param valuationId Valuation id.
     * @param params Request body.
     * @return Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("edit-valuation/{valuationId}")
    Call<Response> updateValuation(
            @Header("Authorization") String token,
            @Path("valuationId") long valuationId,
            @PartMap Map<String, RequestBody> params
    );


    /**
     * Updates property.
     *
     * @param token         Authorization token.
     * @param propertyId    Property id.
     * @param params        Request body.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("property/{propertyId}")
    Call<Response> updateProperty(
            @Header("Authorization") String token,
            @Path("propertyId") long propertyId,
            @PartMap Map<String, RequestBody> params
    );


    /**
     * Creats property.
     *
     * @param token     Authorization token.
     * @param params    Request params.
     * @return          Response body.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("property")
    Call<StorePropertyResponse> createProperty(
            @Header("Authorization") String token,
            @PartMap Map<String, RequestBody> params
    );

    

    /******************************************************************************************
     ***                                       GET                                            *
     ******************************************************************************************/
    
    
    /**
     * Gets agent profile.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @GET("agent-profile")
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"
    })
    Call<AgentProfileResponse> getAgentProfile(@Header("Authorization") String token);

    
    /**
     * Gets branch profile.
     *
     * @param token     Authorization token.
     * @param branchId  Branch id.
     * @return          Response to this call(Retrofit provided object).
     */
    @GET("get-branch-profile/{branchId}")
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"
    })
    Call<GetBranchProfileResponse> getBranchProfile(
            @Header("Authorization") String token,
            @Path("branchId") int branchId
    );
    
    
    /**
     * Gets property.
     *
     * @param token         Authorization token.
     * @param propertyId    Request params.
     * @return              Response body.
     */
    @GET("property/{propertyId}")
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"
    })
    Call<GetPropertyResponse> getProperty(
            @Header("Authorization") String token,
            @Path("propertyId") long propertyId
    );


    /**
     * Gets property's valuations in the specified sort order.
     *
     * @param token         Authorization token.
     * @param propertyId    Request params.
     * @param sortOrder    Request params.
     * @return              Response body.
     */
    @GET("sort-valuations/{propertyId}/{sort}")
    @Headers({
            "Content-type: application/json",
            "Accept: application/json"
    })
    Call<GetValuationsResponse> getSortedValuations(
            @Header("Authorization") String token,
            @Path("propertyId") long propertyId,
            @Path("sort") String sortOrder
    );


    /**
     * Fetch all area codes with the specified filter.
     *
     * @param filter    Filter to check for.
     * @return          Response body.
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json",
    })
    @GET("postcodes/{filter}")
    Call<AreaCodesResponse> getPostcodeAreas(@Path("filter") String filter);


    /**
     * Fetch all branches with the specified filter.
     *
     * @param postCodeTrunk         Filter to check for.
     * @return                      Response body.
     */
    @Headers("Accept: application/json")
    @GET("branches/{filter}")
    Call<BranchListResponse> getBranchList(@Path("filter") String postCodeTrunk);


    /**
     * Fetches all agent's properties.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("properties")
    Call<GetPropertiesResponse> getProperties(@Header("Authorization") String token);



    /**
     * Fetches agent's valuations.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("valuations")
    Call<AgentValuationsResponse> getValuations(@Header("Authorization") String token);



    /**
     * Fetches agent's new valuations.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("new-valuations")
    Call<AgentValuationsResponse> getNewValuations(@Header("Authorization") String token);


    /**
     * Gets owner profile.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("owner-profile")
    Call<OwnerProfileResponse> getOwnerProfile(@Header("Authorization") String token);



    /**
     * Gets notifications.
     *
     * @param token     Authorization token.
     * @return          Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("notifications")
    Call<GetNotificationsResponse> getNotifications(@Header("Authorization") String token);


    /**
     * Gets valuation.
     *
     * @param token         Authorization token.
     * @param valuationId   Valuation id.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("valuation/{valuationId}")
    Call<GetValuationResponse> getValuation(
            @Header("Authorization") String token,
            @Path("valuationId") long valuationId
    );


    /**
     * Gets agent's valuation and property.
     *
     * @param token         Authorization token.
     * @param propertyId    Property id.
     * @return              Response to this call(Retrofit provided object).
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("agent-property/{propertyId}")
    Call<GetAgentPropertyResponse> getAgentProperty(
            @Header("Authorization") String token,
            @Path("propertyId") long propertyId
    );



    /**
     * Gets branches between specified results.
     *
     * @param filter            Filter.
     * @param postCodeTrunk     Postcode trunk.
     * @param subscriptionType  Agent subscription type
     * @return                  Response body.
     */
    @Headers("Accept: application/json")
    @GET("branches/{filter}")
    Call<BranchListResponse> getBranchesByPostcode(
            @Path("filter") String filter,
            @Query("postcode") String postCodeTrunk,
            @Query("subscription_type") Integer subscriptionType
    );


    
    /******************************************************************************************
     ***                                    EXTERNAL GET                                       *
     ******************************************************************************************/
    
    
    /**
     * Search for nearby places.
     *
     * @param location  Latitude and longitude.
     * @param radius    Radius of search.
     * @param keyword   Keyword to search for.
     * @param key       Google Places key.
     * @return          Response body.
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json")
    Call<GooglePlacesSearchResponse> searchNearbyPlaces(
            @Query("location") String location,
            @Query("radius") String radius,
            @Query("keyword") String keyword,
            @Query("key") String key
    );

    
    /**
     * Returns a list of addresses for the post code given.
     *
     * @param postcode  Post code.
     */
    @GET("https://api.ideal-postcodes.co.uk/v1/postcodes/{postcode}?api_key=YOUR_IDEAL_POSTCODES_API_KEY")
    Call<PostcodeAddressResponse> searchPostcodeAddresses(@Path("postcode") String postcode);
    
    
    /**
     * Fetches addresses matching a query.
     *
     * @param query Address query.
     * @return      Response body.
     */
    @GET("https://api.ideal-postcodes.co.uk/v1/addresses/?api_key=YOUR_IDEAL_POSTCODES_API_KEY")
    Call<AddressQueryResponse> searchAddresses(@Query("query") String query);

}
