/*
 * Turns each incoming Intent into one asynchronous HTTP call and reports the outcome on the
 * default EventBus instead of returning anything. onStartCommand reads the first extra of the
 * Intent. Its key names the operation and its value is the Parcelable Request. Requests that need
 * authorization pass through dispatchWithAuth, which may first renew the access token.
 * dispatchRequest then routes the name to a private handler, which builds arguments and enqueues a
 * call on the shared apiInterface. Most handlers post a success event, a typed failure event
 * carrying parseErrorMessage's text, or a generic FailureEvent on transport failure, and token
 * state lives in SharedPrefManager.
 */
package com.belvedex.zeus.retrofit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;

import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AddressQueryFailureEvent;
import com.belvedex.zeus.model.event.AddressQuerySuccessEvent;
import com.belvedex.zeus.model.event.AgentEditProfileFailureEvent;
import com.belvedex.zeus.model.event.AgentEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentInvitedRegisterFailureEvent;
import com.belvedex.zeus.model.event.AgentInvitedRegisterSuccessEvent;
import com.belvedex.zeus.model.event.AgentProfileFailureEvent;
import com.belvedex.zeus.model.event.AgentProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentSubscribeFailureEvent;
import com.belvedex.zeus.model.event.AgentSubscribeSuccessEvent;
import com.belvedex.zeus.model.event.AreaCodesFailureEvent;
import com.belvedex.zeus.model.event.AreaCodesSuccessEvent;
import com.belvedex.zeus.model.event.BranchListFailureEvent;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.ChangePasswordFailureEvent;
import com.belvedex.zeus.model.event.ChangePasswordSuccessEvent;
import com.belvedex.zeus.model.event.CheckAgentEmailFailureEvent;
import com.belvedex.zeus.model.event.CheckAgentEmailSuccessEvent;
import com.belvedex.zeus.model.event.DeleteBranchFailureEvent;
import com.belvedex.zeus.model.event.DeleteBranchSuccessEvent;
import com.belvedex.zeus.model.event.DeletePropertyFailureEvent;
import com.belvedex.zeus.model.event.DeletePropertyImageFailureEvent;
import com.belvedex.zeus.model.event.DeletePropertyImageSuccessEvent;
import com.belvedex.zeus.model.event.DeletePropertySuccessEvent;
import com.belvedex.zeus.model.event.DeleteValuationFailureEvent;
import com.belvedex.zeus.model.event.DeleteValuationSuccessEvent;
import com.belvedex.zeus.model.event.EditPropertyFailureEvent;
import com.belvedex.zeus.model.event.EditPropertyImageFailureEvent;
import com.belvedex.zeus.model.event.EditPropertyImageSuccessEvent;
import com.belvedex.zeus.model.event.EditPropertySuccessEvent;
import com.belvedex.zeus.model.event.EditValuationFailureEvent;
import com.belvedex.zeus.model.event.EditValuationSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsFailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewFailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewSuccessEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsSuccessEvent;
import com.belvedex.zeus.model.event.GetBranchProfileFailureEvent;
import com.belvedex.zeus.model.event.GetBranchProfileSuccessEvent;
import com.belvedex.zeus.model.event.GetNotificationsFailureEvent;
import com.belvedex.zeus.model.event.GetNotificationsSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertiesFailureEvent;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertyFailureEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.event.GetSortValuationsFailureEvent;
import com.belvedex.zeus.model.event.GetSortValuationsSuccessEvent;
import com.belvedex.zeus.model.event.GetValuationFailureEvent;
import com.belvedex.zeus.model.event.GetValuationSuccessEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchFailureEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchSuccessEvent;
import com.belvedex.zeus.model.event.InviteAgentFailureEvent;
import com.belvedex.zeus.model.event.InviteAgentSuccessEvent;
import com.belvedex.zeus.model.event.LogoutSuccessEvent;
import com.belvedex.zeus.model.event.OwnerEditProfileFailureEvent;
import com.belvedex.zeus.model.event.OwnerEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.OwnerProfileFailureEvent;
import com.belvedex.zeus.model.event.OwnerProfileSuccessEvent;
import com.belvedex.zeus.model.event.OwnerSignUpFailureEvent;
import com.belvedex.zeus.model.event.OwnerSignUpSuccessEvent;
import com.belvedex.zeus.model.event.OwnerUploadProfileImageFailureEvent;
import com.belvedex.zeus.model.event.OwnerUploadProfileImageSuccessEvent;
import com.belvedex.zeus.model.event.PostcodeAddressFailureEvent;
import com.belvedex.zeus.model.event.PostcodeAddressSuccessEvent;
import com.belvedex.zeus.model.event.ReleaseValuationFailureEvent;
import com.belvedex.zeus.model.event.ReleaseValuationSuccessEvent;
import com.belvedex.zeus.model.event.ResetPasswordFailureEvent;
import com.belvedex.zeus.model.event.ResetPasswordSuccessEvent;
import com.belvedex.zeus.model.event.StorePropertyFailureEvent;
import com.belvedex.zeus.model.event.StorePropertySuccessEvent;
import com.belvedex.zeus.model.event.SubmitValuationFailureEvent;
import com.belvedex.zeus.model.event.SubmitValuationSuccessEvent;
import com.belvedex.zeus.model.event.TokenFailureEvent;
import com.belvedex.zeus.model.event.TokenSuccessEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageFailureEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageStatusEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageSuccessEvent;
import com.belvedex.zeus.model.google.Place;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.request.AddressQueryRequest;
import com.belvedex.zeus.model.request.AgentEditProfileRequest;
import com.belvedex.zeus.model.request.AgentInvitedRegisterRequest;
import com.belvedex.zeus.model.request.AgentSubscribeRequest;
import com.belvedex.zeus.model.request.AreaCodesRequest;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.ChangePasswordRequest;
import com.belvedex.zeus.model.request.CheckAgentEmailRequest;
import com.belvedex.zeus.model.request.DeletePropertyImageRequest;
import com.belvedex.zeus.model.request.DeletePropertyRequest;
import com.belvedex.zeus.model.request.DeleteValuationRequest;
import com.belvedex.zeus.model.request.EditPropertyImageRequest;
import com.belvedex.zeus.model.request.GetBranchProfileRequest;
import com.belvedex.zeus.model.request.GetPropertyRequest;
import com.belvedex.zeus.model.request.GetSortValuationsRequest;
import com.belvedex.zeus.model.request.GetValuationRequest;
import com.belvedex.zeus.model.request.GooglePlacesSearchRequest;
import com.belvedex.zeus.model.request.InviteAgentRequest;
import com.belvedex.zeus.model.request.OwnerEditProfileRequest;
import com.belvedex.zeus.model.request.OwnerSignUpRequest;
import com.belvedex.zeus.model.request.OwnerUploadProfileImageRequest;
import com.belvedex.zeus.model.request.PostcodeAddressRequest;
import com.belvedex.zeus.model.request.ReleaseValuationRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.model.request.ResetPasswordRequest;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.SubmitValuationRequest;
import com.belvedex.zeus.model.request.TokenRefreshRequest;
import com.belvedex.zeus.model.request.TokenRequest;
import com.belvedex.zeus.model.request.UploadPropertyImageRequest;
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
import com.belvedex.zeus.model.response.StorePropertyResponse;
import com.belvedex.zeus.model.response.TokenResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Several event types are posted by more than one handler. BranchListSuccessEvent comes from both
 * branch searches, GetPropertySuccessEvent from both property reads, and FailureEvent from almost
 * every transport failure. A subscriber therefore cannot tell those sources apart by event type
 * alone and has to track which request it sent.
 */
public class ApiService extends Service {

    /**
     * pendingRequest and pendingName are written together by dispatchWithAuth and read together by
     * refreshToken, which clears pendingRequest when its refresh ends. This is a single slot, not a
     * queue.
     */
    private Request pendingRequest;
    /**
     * Left unchanged when refreshToken clears pendingRequest, so it can hold an old name. It is
     * only acted on while pendingRequest is non-null, which keeps a stale name from being
     * dispatched by itself.
     */
    private String pendingName;

    /**
     * Assigned once in onCreate, which Android runs before any onStartCommand on the same
     * instance, so every handler can use it without a null check.
     */
    private ApiInterface apiInterface;

    /**
     * Packs one request under a caller-chosen key, and that key doubles as the operation name. For
     * example createIntent(ctx, "GetPropertyRequest", req) later reaches fetchProperty. A key that
     * matches none of the names in dispatchRequest reaches no handler and posts no event. The
     * value travels as a Parcelable extra and is read back with getParcelableExtra.
     */
    public static Intent createIntent(Context context, String name, Request request){

        Intent intent = new Intent(context, ApiService.class);
        intent.putExtra(name, request);
        return intent;
    }

    /**
     * Pulls a readable message out of a non-2xx response. The error body is parsed as a flat JSON
     * object of strings and its message entry is returned, so {"message":"Invalid credentials"}
     * yields Invalid credentials. An object without that key yields null. A missing error body, a
     * read failure or text that is not such JSON lands in the catch, and the HTTP reason phrase is
     * returned instead.
     */
    private String parseErrorMessage(retrofit2.Response response) {
        try {
            Gson gson = new Gson();
            // string() consumes the error body stream, so this method should be called at most
            // once per response.
            Map<String, String> resultMap = gson.fromJson(response.errorBody().string(), new TypeToken<HashMap<String, String>>(){}.getType());
            return resultMap.get("message");
        } catch (NullPointerException | IOException | JsonSyntaxException e) {
        }
        // Reached only when the body could not be parsed; the status line's reason phrase can be
        // an empty string.
        return response.message();
    }

    /**
     * Returning null means no client can bind; the service is driven only by the Intents it is
     * started with.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Builds the Retrofit proxy from the shared client once per service instance; every
        // handler enqueues its calls on this proxy.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Handles one operation per start. Only the first key in the extras' key set is read, so an
     * Intent with two extras sends just one of them, and which one depends on the Bundle's
     * iteration order. Nothing here stops the service after the call, so it stays alive across
     * requests and keeps pendingRequest between them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent.getExtras().keySet() != null && !intent.getExtras().keySet().isEmpty()) {

            Iterator iterator = intent.getExtras().keySet().iterator();

            if(iterator.hasNext()) {

                String name = (String) iterator.next();
                // The value must be the Request subclass that the name expects, because
                // dispatchRequest casts it to the handler's parameter type; a mismatch raises
                // ClassCastException there.
                Request request = intent.getParcelableExtra(name);

                // Whether the token check runs comes from the request object's own requiresAuth
                // flag, not from its name, so the same name can go either way depending on the
                // object sent.
                if(request.requiresAuth())
                    dispatchWithAuth(name, request);
                else
                    dispatchRequest(name, request);
            }
        }

        // START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
        // Intents are waiting, so a call in flight at that moment is not resent.
        return START_NOT_STICKY;
    }

    /**
     * Gates an authorized request on the stored token. A valid token sends it straight to
     * dispatchRequest. With an expired token there are two cases. If a refresh is already running,
     * the request retries every second until that refresh clears the flag. If none is running,
     * this request is parked and a refresh starts, and refreshToken re-enters here with the parked
     * request once the new tokens are stored.
     */
    private void dispatchWithAuth(final String name, final Request request) {

        if(SharedPrefManager.getInstance().isAccessTokenExpired()) {

            if(SharedPrefManager.getInstance().isTokenRefreshRequested()) { // prevent multiple call for new access token

                // new Handler() binds to the calling thread's looper, so the retry runs on that
                // thread a second later and re-checks expiry and the flag. Example: a refresh that
                // takes 2.5 s makes a waiting request recheck at 1 s and 2 s and dispatch at 3 s.
                new Handler().postDelayed(() -> {

                    // A TokenRefreshRequest arriving during a running refresh is not retried; it
                    // is dropped and the running refresh is left to renew the token.
                    if(!name.equalsIgnoreCase("TokenRefreshRequest"))
                        dispatchWithAuth(name, request);
                }, 1000);
            }
            else {

                // Parking happens only while no refresh is running. A TokenRefreshRequest is never
                // parked, so the refresh below takes its place instead of being followed by a
                // second one. Any other request overwrites whatever the slot held.
                if(!name.equalsIgnoreCase("TokenRefreshRequest")) {
                    pendingName = name;
                    pendingRequest = request;
                }

                // Built from the refresh token stored in SharedPrefManager, not from anything
                // carried by the incoming request. refreshToken sets the in-progress flag before
                // enqueueing, so requests reaching the check above meanwhile wait.
                refreshToken(new TokenRefreshRequest(false, SharedPrefManager.getInstance().getRefreshToken()));
            }
        }
        else
            dispatchRequest(name, request);
    }

    /**
     * Routes by name with case-insensitive comparisons tried in order, and the first match wins. A
     * name that matches none does nothing and posts no event. Several names share one request
     * class and differ only in the endpoint. EditPropertyRequest is cast to StorePropertyRequest,
     * EditValuationRequest to SubmitValuationRequest, GetAgentPropertyRequest to
     * GetPropertyRequest and BranchListByPostcodeRequest to BranchListRequest. Handlers such as
     * logout, fetchAgentProfile and fetchProperties ignore the request object and use only the
     * stored authorization header.
     */
    private void dispatchRequest(String name, Request request) {

        if(name.equalsIgnoreCase("BranchListRequest"))
            fetchBranchList((BranchListRequest) request);
        else if(name.equalsIgnoreCase("BranchListByPostcodeRequest"))
            fetchBranchListByPostcode((BranchListRequest) request);
        else if(name.equalsIgnoreCase("OwnerSignUpRequest"))
            signUpOwner((OwnerSignUpRequest) request);
        else if(name.equalsIgnoreCase("OwnerUploadProfileImageRequest"))
            uploadOwnerProfileImage((OwnerUploadProfileImageRequest) request);
        else if(name.equalsIgnoreCase("ResetPasswordRequest"))
            resetPassword((ResetPasswordRequest) request);
        else if(name.equalsIgnoreCase("TokenRequest"))
            fetchToken((TokenRequest) request);
        else if(name.equalsIgnoreCase("TokenRefreshRequest"))
            refreshToken((TokenRefreshRequest) request);
        else if(name.equalsIgnoreCase("AgentSubscribeRequest"))
            subscribeAgent((AgentSubscribeRequest) request);
        else if(name.equalsIgnoreCase("LogoutRequest"))
            logout();
        else if(name.equalsIgnoreCase("AgentInvitedRegisterRequest"))
            registerInvitedAgent((AgentInvitedRegisterRequest) request);
        else if(name.equalsIgnoreCase("CheckAgentEmailRequest"))
            checkAgentEmail((CheckAgentEmailRequest) request);
        else if(name.equalsIgnoreCase("AgentProfileRequest"))
            fetchAgentProfile();
        else if(name.equalsIgnoreCase("OwnerProfileRequest"))
            fetchOwnerProfile();
        else if(name.equalsIgnoreCase("AgentEditProfileRequest"))
            editAgentProfile((AgentEditProfileRequest) request);
        else if(name.equalsIgnoreCase("OwnerEditProfileRequest"))
            editOwnerProfile((OwnerEditProfileRequest) request);
        else if(name.equalsIgnoreCase("ChangePasswordRequest"))
            changePassword((ChangePasswordRequest) request);
        else if(name.equalsIgnoreCase("InviteAgentRequest"))
            inviteAgent((InviteAgentRequest) request);
        else if(name.equalsIgnoreCase("StorePropertyRequest"))
            storeProperty((StorePropertyRequest) request);
        else if(name.equalsIgnoreCase("EditPropertyRequest"))
            editProperty((StorePropertyRequest) request);
        else if(name.equalsIgnoreCase("UploadPropertyImageRequest"))
            uploadPropertyImages((UploadPropertyImageRequest) request);
        else if(name.equalsIgnoreCase("GetPropertiesRequest"))
            fetchProperties();
        else if(name.equalsIgnoreCase("GetPropertyRequest"))
            fetchProperty((GetPropertyRequest) request);
        else if(name.equalsIgnoreCase("GetAgentPropertyRequest"))
            fetchAgentProperty((GetPropertyRequest) request);
        else if(name.equalsIgnoreCase("GetAgentValuationsRequest"))
            fetchAgentValuations();
        else if(name.equalsIgnoreCase("GetAgentValuationsNewRequest"))
            fetchNewAgentValuations();
        else if(name.equalsIgnoreCase("SubmitValuationRequest"))
            submitValuation((SubmitValuationRequest) request);
        else if(name.equalsIgnoreCase("EditValuationRequest"))
            editValuation((SubmitValuationRequest) request);
        else if(name.equalsIgnoreCase("DeleteValuationRequest"))
            deleteValuation((DeleteValuationRequest) request);
        else if(name.equalsIgnoreCase("ReleaseValuationRequest"))
            releaseValuation((ReleaseValuationRequest) request);
        else if(name.equalsIgnoreCase("DeletePropertyRequest"))
            deleteProperty((DeletePropertyRequest) request);
        else if(name.equalsIgnoreCase("DeleteBranchRequest"))
            deleteBranch();
        else if(name.equalsIgnoreCase("GetValuationRequest"))
            fetchValuation((GetValuationRequest) request);
        else if(name.equalsIgnoreCase("DeletePropertyImageRequest"))
            deletePropertyImages((DeletePropertyImageRequest) request);
        else if(name.equalsIgnoreCase("EditPropertyImageRequest"))
            editPropertyImages((EditPropertyImageRequest) request);
        else if(name.equalsIgnoreCase("GetNotificationsRequest"))
            fetchNotifications();
        else if(name.equalsIgnoreCase("GetSortValuationsRequest"))
            fetchSortedValuations((GetSortValuationsRequest) request);
        else if(name.equalsIgnoreCase("GetBranchProfileRequest"))
            fetchBranchProfile((GetBranchProfileRequest) request);
        else if(name.equalsIgnoreCase("AreaCodesRequest"))
            fetchAreaCodes((AreaCodesRequest) request);
        else if(name.equalsIgnoreCase("PostcodeAddressRequest"))
            fetchPostcodeAddress((PostcodeAddressRequest) request);
        else if(name.equalsIgnoreCase("AddressQueryRequest"))
            queryAddress((AddressQueryRequest) request);
        else if(name.equalsIgnoreCase("GooglePlacesSearchRequest"))
            searchGooglePlaces((GooglePlacesSearchRequest) request);
    }

    /**
     * Runs a nearby search around the request point and posts only the closest result. A missing
     * or empty result list, any non-2xx response and a network failure post
     * GooglePlacesSearchFailureEvent.
     * Distances are straight-line metres from Location.distanceTo.
     */
    private void searchGooglePlaces(GooglePlacesSearchRequest request) {

        // The location argument is the point joined as lat,lng, so 51.5 and -0.12 give 51.5,-0.12.
        // The second argument is the fixed string 1000, and the keyword and key are passed from
        // the request unchanged. No authorization header is sent.
        apiInterface.searchNearbyPlaces(request.getLatitude() + "," + request.getLongitude(),
                "1000",
                request.getKeyword(),
                request.getKey()).enqueue(new Callback<GooglePlacesSearchResponse>() {
                    @Override
                    public void onResponse(Call<GooglePlacesSearchResponse> call, retrofit2.Response<GooglePlacesSearchResponse> response) {

                        if(response.isSuccessful()) {

                            // A present but empty list counts as failure, so a success event
                            // always carries a place.
                            if(response.body().getPlaces() != null && !response.body().getPlaces().isEmpty()) {

                                // find the nearest place

                                Location location = new Location("RequestLocation");
                                // The request point is built once and every place is measured from
                                // it.
                                location.setLatitude(request.getLatitude());
                                location.setLongitude(request.getLongitude());

                                // The search starts from the first place. The loop below compares
                                // with a strict greater-than, so a later place at the same
                                // distance never replaces an earlier one. Example: distances 300,
                                // 120 and 120 leave the second place as the nearest.
                                Place nearest = response.body().getPlaces().get(0);
                                Location placeLocation = new Location("PlaceLocation");
                                placeLocation.setLatitude(nearest.getGeometry().getLocation().getLat());
                                placeLocation.setLongitude(nearest.getGeometry().getLocation().getLng());

                                float distance = location.distanceTo(placeLocation);

                                for(Place place: response.body().getPlaces()) {

                                    // One Location object is reused for every place and only its
                                    // coordinates change each pass; the first place is measured
                                    // again here with no effect on the result.
                                    placeLocation.setLatitude(place.getGeometry().getLocation().getLat());
                                    placeLocation.setLongitude(place.getGeometry().getLocation().getLng());

                                    if(distance > location.distanceTo(placeLocation)) {
                                        nearest = place;
                                        distance = location.distanceTo(placeLocation);
                                    }
                                }

                                // Only the single closest place is posted, never the list.
                                EventBus.getDefault().post(new GooglePlacesSearchSuccessEvent(nearest));
                            }
                            else
                                EventBus.getDefault().post(new GooglePlacesSearchFailureEvent());
                        }
                        else
                            EventBus.getDefault().post(new GooglePlacesSearchFailureEvent());
                    }

                    @Override
                    public void onFailure(Call<GooglePlacesSearchResponse> call, Throwable t) {

                        EventBus.getDefault().post(new GooglePlacesSearchFailureEvent());
                    }
        });
    }

    /**
     * Searches addresses by free text without an authorization header. Success posts the addresses
     * nested inside the response's result object. A non-2xx response posts
     * AddressQueryFailureEvent with no message. A transport failure posts the generic FailureEvent
     * instead, so a screen listening only for AddressQueryFailureEvent is not told about network
     * errors.
     */
    private void queryAddress(AddressQueryRequest request) {

        apiInterface.searchAddresses(request.getQuery()).enqueue(new Callback<AddressQueryResponse>() {
            @Override
            public void onResponse(Call<AddressQueryResponse> call, retrofit2.Response<AddressQueryResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new AddressQuerySuccessEvent(response.body().getResult().getAddresses()));
                else
                    EventBus.getDefault().post(new AddressQueryFailureEvent());
            }

            @Override
            public void onFailure(Call<AddressQueryResponse> call, Throwable t) {
                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Same shape as queryAddress but keyed by postcode, with the addresses read directly from the
     * response body instead of a nested result.
     */
    private void fetchPostcodeAddress(PostcodeAddressRequest request) {

        apiInterface.searchPostcodeAddresses(request.getPostcode()).enqueue(new Callback<PostcodeAddressResponse>() {
            @Override
            public void onResponse(Call<PostcodeAddressResponse> call, retrofit2.Response<PostcodeAddressResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new PostcodeAddressSuccessEvent(response.body().getAddresses()));
                else
                    EventBus.getDefault().post(new PostcodeAddressFailureEvent());
            }

            @Override
            public void onFailure(Call<PostcodeAddressResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Fetches postcode areas for the request's country code with no authorization header; unlike
     * the address searches, its failure event carries parseErrorMessage's text.
     */
    private void fetchAreaCodes(AreaCodesRequest request) {

        apiInterface.getPostcodeAreas(request.getCountryCode()).enqueue(new Callback<AreaCodesResponse>() {
            @Override
            public void onResponse(Call<AreaCodesResponse> call, retrofit2.Response<AreaCodesResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new AreaCodesSuccessEvent(response.body().getAreaCodes()));
                else
                    EventBus.getDefault().post(new AreaCodesFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<AreaCodesResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Reads one branch by the request's id using the stored authorization header; the success
     * event carries only the branch object, not the whole response.
     */
    private void fetchBranchProfile(GetBranchProfileRequest request) {

        apiInterface.getBranchProfile(SharedPrefManager.getInstance().getAuthorizationHeader(),
                                      request.getBranchId()).enqueue(new Callback<GetBranchProfileResponse>() {
            @Override
            public void onResponse(Call<GetBranchProfileResponse> call, retrofit2.Response<GetBranchProfileResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetBranchProfileSuccessEvent(response.body().getBranch()));
                else
                    EventBus.getDefault().post(new GetBranchProfileFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetBranchProfileResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Passes the property id and sort key through as given; the sort value is not checked here, so
     * its accepted values are whatever the endpoint takes.
     */
    private void fetchSortedValuations(GetSortValuationsRequest request) {

        apiInterface.getSortedValuations(SharedPrefManager.getInstance().getAuthorizationHeader(),
                                         request.getPropertyId(),
                                         request.getSort()).enqueue(new Callback<GetValuationsResponse>() {
            @Override
            public void onResponse(Call<GetValuationsResponse> call, retrofit2.Response<GetValuationsResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetSortValuationsSuccessEvent(response.body().getValuations()));
                else
                    EventBus.getDefault().post(new GetSortValuationsFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetValuationsResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Lists notifications for the signed-in user identified by the authorization header; success
     * carries the notification list taken from the body.
     */
    private void fetchNotifications() {

        apiInterface.getNotifications(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<GetNotificationsResponse>() {
            @Override
            public void onResponse(Call<GetNotificationsResponse> call, retrofit2.Response<GetNotificationsResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetNotificationsSuccessEvent(response.body().getNotifications()));
                else
                    EventBus.getDefault().post(new GetNotificationsFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetNotificationsResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Deletes images one at a time. Each step takes the head of the request's list and deletes it,
     * and the callback calls this method again with a new request around the same, now shorter,
     * list. Only the last response decides between success and failure events, and earlier
     * responses just start the next step whatever their status. Example: three images give three
     * calls in sequence and one event after the third. A transport failure stops the chain with
     * FailureEvent, leaving later images in place.
     */
    private void deletePropertyImages(DeletePropertyImageRequest request) {

        List<Image> images = request.getImages();
        // The list must hold at least one image on entry, because remove(0) on an empty list
        // throws before any call is made.
        Image image = images.remove(0);

        apiInterface.deletePropertyImage(SharedPrefManager.getInstance().getAuthorizationHeader(), image.getId()).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                // images is the list captured before this call; it is empty only once the last
                // image has been taken off.
                if(images.isEmpty()) {
                    if(response.isSuccessful())
                        EventBus.getDefault().post(new DeletePropertyImageSuccessEvent());
                    else
                        EventBus.getDefault().post(new DeletePropertyImageFailureEvent(parseErrorMessage(response)));
                }
                else
                    deletePropertyImages(new DeletePropertyImageRequest(true, images));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {
                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Uses the same one-at-a-time chaining as deletePropertyImages, and again only the last
     * response decides the event. Each step sends a multipart edit with the image's description,
     * plus cover only for a cover image. An empty list is not an error: remove(0) throws
     * IndexOutOfBoundsException, which is caught and reported as EditPropertyImageSuccessEvent
     * without any network call.
     */
    private void editPropertyImages(EditPropertyImageRequest request) {

        List<Image> images = request.getImages();

        try {

            // Throws on an empty list and jumps straight to the catch below.
            Image image = images.remove(0);

            Map<String, RequestBody> map = new HashMap<>();
            map.put("description", RequestBody.create(MediaType.parse("text/plain"), image.getDescription()));

            // A non-cover image sends no cover part at all, rather than a cover of 0.
            if(image.getCover() == 1)
                map.put("cover", RequestBody.create(MediaType.parse("text/plain"), image.getCover() + ""));

            apiInterface.editPropertyImage(SharedPrefManager.getInstance().getAuthorizationHeader(), image.getId(), map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
                @Override
                public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                    if (images.isEmpty()) {
                        if (response.isSuccessful())
                            EventBus.getDefault().post(new EditPropertyImageSuccessEvent());
                        else
                            EventBus.getDefault().post(new EditPropertyImageFailureEvent(parseErrorMessage(response)));
                    }
                    else
                        editPropertyImages(new EditPropertyImageRequest(true, images));
                }

                @Override
                public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                    EventBus.getDefault().post(new FailureEvent());
                }
            });
        }
        catch (IndexOutOfBoundsException e) {

            // Reached only when this method starts with an empty list; callback steps recurse only
            // while images remain, so a non-empty chain never ends here.
            EventBus.getDefault().post(new EditPropertyImageSuccessEvent());
        }
    }

    /**
     * Reads one valuation by the request's id with the stored authorization header; success
     * carries only the valuation object from the body.
     */
    private void fetchValuation(GetValuationRequest request) {

        apiInterface.getValuation(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getValuationId()).enqueue(new Callback<GetValuationResponse>() {
            @Override
            public void onResponse(Call<GetValuationResponse> call, retrofit2.Response<GetValuationResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetValuationSuccessEvent(response.body().getValuation()));
                else
                    EventBus.getDefault().post(new GetValuationFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetValuationResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Deletes the branch tied to the current authorization header, and no id is sent. A successful
     * response with no body or no message still posts success, with the text Successful in place
     * of the missing message.
     */
    private void deleteBranch() {

        apiInterface.deleteBranch(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful()) {
                    if (response.body() == null || response.body().getMessage() == null)
                        EventBus.getDefault().post(new DeleteBranchSuccessEvent("Successful"));
                    else
                        EventBus.getDefault().post(new DeleteBranchSuccessEvent(response.body().getMessage()));
                }
                else
                    EventBus.getDefault().post(new DeleteBranchFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Unlike deleteBranch, success reads the body's message directly with no fallback, so a 2xx
     * response here is expected to carry a body.
     */
    private void deleteValuation(DeleteValuationRequest request) {

        apiInterface.deleteValuation(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getValuationId()).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new DeleteValuationSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new DeleteValuationFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Deletes the property by the request's id; success takes the server's message from the body,
     * and failure uses parseErrorMessage.
     */
    private void deleteProperty(final DeletePropertyRequest request) {

        apiInterface.deleteProperty(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getPropertyId()).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new DeletePropertySuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new DeletePropertyFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Success carries no message; only the failure event carries text.
     */
    private void releaseValuation(ReleaseValuationRequest request) {

        apiInterface.releaseValuation(SharedPrefManager.getInstance().getAuthorizationHeader(),
                                      request.getValuationId()).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new ReleaseValuationSuccessEvent());
                else
                    EventBus.getDefault().post(new ReleaseValuationFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Creates a valuation from multipart text parts. Seven parts are sent unconditionally, each
     * value turned into text by appending an empty string. The range and letting parts below
     * follow their own conditions.
     */
    private void submitValuation(SubmitValuationRequest request) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("property_id", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getValuationId() + ""));
        map.put("suggested_value", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getSuggestedValue() + ""));
        map.put("sole_agency_fee", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getSoleAgencyFee() + ""));
        map.put("multy_agency_fee", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getMultyAgencyFee() + ""));
        map.put("notes", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getNotes() + ""));
        map.put("sole_agency_vat_included", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getSoleAgencyVatIncluded() + ""));
        map.put("multy_agency_vat_included", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getMultyAgencyVatIncluded() + ""));

        // Optional numbers are sent only when positive, so 0 or a negative value leaves the key
        // out. Example: min 0 and max 450000 send value_range_max only.
        if(request.getValuation().getValueRangeMin() > 0)
            map.put("value_range_min", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getValueRangeMin() + ""));

        if(request.getValuation().getValueRangeMax() > 0)
            map.put("value_range_max", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getValueRangeMax() + ""));

        // Each letting fee travels with its VAT flag, and both are left out together when the fee
        // is not positive.
        if(request.getValuation().getLettingFixedFee() > 0) {
            map.put("letting_fixed_fee", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingFixedFee() + ""));
            map.put("letting_fixed_fee_vat_included", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingFixedFeeVatIncluded() + ""));
        }

        if(request.getValuation().getLettingManagementFixedFee() > 0) {
            map.put("letting_management_fixed_fee", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingManagementFixedFee() + ""));
            map.put("letting_management_vat_included", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingManagementVatIncluded() + ""));
        }

        // Success posts no message, unlike editValuation, which passes the server's message on.
        apiInterface.createValuation(SharedPrefManager.getInstance().getAuthorizationHeader(), map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new SubmitValuationSuccessEvent());
                else
                    EventBus.getDefault().post(new SubmitValuationFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {
                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Updates the valuation whose getId() goes in the path. Unlike submitValuation it sends every
     * key on every call, and property_id is not among them. An optional value that is not positive
     * is sent as an empty text part instead of being left out. Example: letting fee 0 sends
     * letting_fixed_fee and letting_fixed_fee_vat_included both as empty strings, while fee 1200
     * sends 1200 and the flag's value.
     */
    private void editValuation(SubmitValuationRequest request) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("suggested_value", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getSuggestedValue() + ""));
        map.put("sole_agency_fee", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getSoleAgencyFee() + ""));
        map.put("multy_agency_fee", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getMultyAgencyFee() + ""));
        map.put("notes", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getNotes() + ""));
        map.put("sole_agency_vat_included", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getSoleAgencyVatIncluded() + ""));
        map.put("multy_agency_vat_included", RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getMultyAgencyVatIncluded() + ""));
        map.put("value_range_min", (request.getValuation().getValueRangeMin() > 0) ? RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getValueRangeMin() + "") : RequestBody.create(MediaType.parse("text/plain"), ""));
        map.put("value_range_max", (request.getValuation().getValueRangeMax() > 0) ? RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getValueRangeMax() + "") : RequestBody.create(MediaType.parse("text/plain"), ""));
        map.put("letting_fixed_fee", (request.getValuation().getLettingFixedFee() > 0) ? RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingFixedFee() + "") : RequestBody.create(MediaType.parse("text/plain"), ""));
        // Each VAT flag is gated by its fee, not by the flag, matching the pairing used in
        // submitValuation.
        map.put("letting_fixed_fee_vat_included", (request.getValuation().getLettingFixedFee() > 0) ? RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingFixedFeeVatIncluded() + "") : RequestBody.create(MediaType.parse("text/plain"), ""));
        map.put("letting_management_fixed_fee", (request.getValuation().getLettingManagementFixedFee() > 0) ? RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingManagementFixedFee() + "") : RequestBody.create(MediaType.parse("text/plain"), ""));
        map.put("letting_management_vat_included", (request.getValuation().getLettingManagementFixedFee() > 0 ) ? RequestBody.create(MediaType.parse("text/plain"), request.getValuation().getLettingManagementVatIncluded() + "") : RequestBody.create(MediaType.parse("text/plain"), ""));

        apiInterface.updateValuation(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getValuation().getId(), map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new EditValuationSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new EditValuationFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Reads one property by id for the signed-in user; success carries only the property, with no
     * valuation, unlike fetchAgentProperty.
     */
    private void fetchProperty(GetPropertyRequest request) {

        apiInterface.getProperty(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getPropertyId()).enqueue(new Callback<GetPropertyResponse>() {
            @Override
            public void onResponse(Call<GetPropertyResponse> call, retrofit2.Response<GetPropertyResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetPropertySuccessEvent(response.body().getProperty()));
                else
                    EventBus.getDefault().post(new GetPropertyFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetPropertyResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Lists the signed-in user's properties; success carries the list taken from the body.
     */
    private void fetchProperties() {

        apiInterface.getProperties(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<GetPropertiesResponse>() {
            @Override
            public void onResponse(Call<GetPropertiesResponse> call, retrofit2.Response<GetPropertiesResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetPropertiesSuccessEvent(response.body().getProperties()));
                else
                    EventBus.getDefault().post(new GetPropertiesFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetPropertiesResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Uploads images one per call in list order for the request's property id. Each step takes the
     * head image, builds its parts and enqueues the upload. The callback starts the next step with
     * a new request around the same list until it is empty, and only the last response decides the
     * success or failure event. A transport failure stops the chain with FailureEvent. An empty
     * list posts success and a status of 0 with no call.
     */
    private void uploadPropertyImages(UploadPropertyImageRequest request) {

        List<Image> images = request.getImages();

        try {

            Image image = images.remove(0);

            Map<String, RequestBody> map = new HashMap<>();
            map.put("description", RequestBody.create(MediaType.parse("text/plain"), image.getDescription()));
            // cover is sent for every image here, whereas editPropertyImages sends it only for the
            // cover image.
            map.put("cover", RequestBody.create(MediaType.parse("text/plain"), image.getCover() + ""));

            try {

                // The image is recompressed at quality 50 into a new file before upload; spaces in
                // the stored path are escaped as %20 first so the URI constructor accepts it.
                Compressor compressor = new Compressor(this);
                compressor.setQuality(50);
                File file = compressor.compressToFile(new File(new URI(image.getPath().replaceAll("\\u0020", "%20"))));
                // Retrofit uses a part map key as the part name in Content-Disposition, so
                // embedding the filename in the key makes this a file part named image with
                // filename property.jpg.
                map.put("image\"; filename=\"property.jpg\"", RequestBody.create(MediaType.parse("image/jpg"), file));
            } catch (URISyntaxException | IOException e) {
                // If the path or compression fails, the image part is simply absent and the upload
                // below still goes out with only description and cover.
                e.printStackTrace();
            }

            apiInterface.uploadPropertyImage(SharedPrefManager.getInstance().getAuthorizationHeader(),
                    request.getPropertyId(),
                    map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
                        @Override
                        public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                            // When images remain, the next step is posted to a Handler on the
                            // callback's thread, so it starts after this callback returns instead
                            // of nesting inside it.
                            if (images.isEmpty()) {
                                if (response.isSuccessful())
                                    EventBus.getDefault().post(new UploadPropertyImageSuccessEvent());
                                else
                                    EventBus.getDefault().post(new UploadPropertyImageFailureEvent(parseErrorMessage(response)));
                            }
                            else
                                new Handler().post(() -> uploadPropertyImages(new UploadPropertyImageRequest(true, images, request.getPropertyId())));
                        }

                        @Override
                        public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                            EventBus.getDefault().post(new FailureEvent());
                        }
            });

            // Posted once per step right after the upload is enqueued, before its response
            // arrives, with the current size of request.getImages() as a progress count.
            EventBus.getDefault().post(new UploadPropertyImageStatusEvent(request.getImages().size()));
        }
        catch (IndexOutOfBoundsException e) {

            // Both events go out together, so a progress listener sees the count reach 0 alongside
            // the success.
            EventBus.getDefault().post(new UploadPropertyImageSuccessEvent());
            EventBus.getDefault().post(new UploadPropertyImageStatusEvent(0));
        }
    }

    /**
     * Creates a property from multipart text parts and reports the new property's id on success.
     * Twelve parts are sent unconditionally, and the rest depend on the property's values as
     * tested below. editProperty repeats the same rules, so a field added here has to be added
     * there as well.
     */
    private void storeProperty(StorePropertyRequest request) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getType() + ""));
        map.put("type2", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getType2() + ""));
        map.put("postcode", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getPostcode() + ""));
        map.put("address", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getAddress() + ""));
        map.put("building_type", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBuildingType() + ""));
        map.put("bedrooms", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBedrooms() + ""));
        map.put("bathrooms", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBathrooms() + ""));
        map.put("separate_wc", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getSeparateWc() + ""));
        map.put("condition", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getCondition() + ""));
        map.put("offered_to_agencies", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getOfferedToAgencies() + ""));
        // notes is passed without the empty-string append used for the other parts, so getNotes()
        // has to return a string here.
        map.put("notes", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getNotes()));
        map.put("finished", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getFinished() + ""));

        // save_as goes out only for a non-null, non-empty name.
        if(request.getProperty().getName() != null && !request.getProperty().getName().isEmpty())
            map.put("save_as", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getName()));

        // ownership is added only when type2 is 1, and the two leasehold parts only when
        // isLeasehold() is also true.
        if(request.getProperty().getType2() == 1) {

            map.put("ownership", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getOwnership() + ""));

            if(request.getProperty().isLeasehold()) {
                map.put("leasehold_accuracy", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLeaseholdAccuracy() + ""));
                map.put("leasehold_duration", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLeaseholdDuration() + ""));
            }
        }

        // building_type2 is sent only for building types 1 and 4.
        if(request.getProperty().getBuildingType() == 1 || request.getProperty().getBuildingType() == 4)
            map.put("building_type2", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBuildingType2() + ""));

        // Size, its metrics and its accuracy are sent together, and only when the accuracy is not
        // 0.
        if(request.getProperty().getPropertySizeAccuracy() != 0) {

            map.put("property_size", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getPropertySize() + ""));
            map.put("property_size_metrics", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getSizeMetrics() + ""));
            map.put("property_size_accuracy", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getPropertySizeAccuracy() + ""));
        }

        if(request.getProperty().getOutsideSpace() != null && !request.getProperty().getOutsideSpace().isEmpty())
            map.put("outside_space", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getOutsideSpace() + ""));

        // Presence is tested on getPosition(), but the value sent comes from
        // getFilteredPositions().
        if(request.getProperty().getPosition() != null && !request.getProperty().getPosition().isEmpty())
            map.put("position", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getFilteredPositions() + ""));

        // let_available is considered only when type2 is 2, and then only for a non-empty value.
        if(request.getProperty().getType2() == 2) {

            if(request.getProperty().getLetAvailable() != null  && !request.getProperty().getLetAvailable().isEmpty())
                map.put("let_available", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLetAvailable()));
        }

        // Coordinates are sent only as a pair and only when both are non-zero; lat 51.5 with lng
        // -0.1 sends both, while a lng of exactly 0 sends neither.
        if(request.getProperty().getLat() != 0 && request.getProperty().getLng() != 0) {
            map.put("lat", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLat() + ""));
            map.put("long", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLng() + ""));
        }

        apiInterface.createProperty(SharedPrefManager.getInstance().getAuthorizationHeader(), map).enqueue(new Callback<StorePropertyResponse>() {
            @Override
            public void onResponse(Call<StorePropertyResponse> call, retrofit2.Response<StorePropertyResponse> response) {

                // The success event carries only the id read from the returned property, not the
                // property itself.
                if(response.isSuccessful())
                    EventBus.getDefault().post(new StorePropertySuccessEvent(response.body().getProperty().getPropertyId()));
                else
                    EventBus.getDefault().post(new StorePropertyFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<StorePropertyResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Sends the same parts under the same conditions as storeProperty. It then updates the
     * property whose id comes from the request's property object, passed in the path. Success
     * reports the server's message instead of an id.
     */
    private void editProperty(StorePropertyRequest request) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getType() + ""));
        map.put("type2", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getType2() + ""));
        map.put("postcode", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getPostcode() + ""));
        map.put("address", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getAddress() + ""));
        map.put("building_type", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBuildingType() + ""));
        map.put("bedrooms", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBedrooms() + ""));
        map.put("bathrooms", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBathrooms() + ""));
        map.put("separate_wc", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getSeparateWc() + ""));
        map.put("condition", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getCondition() + ""));
        map.put("offered_to_agencies", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getOfferedToAgencies() + ""));
        map.put("notes", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getNotes()));
        map.put("finished", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getFinished() + ""));

        if(request.getProperty().getName() != null && !request.getProperty().getName().isEmpty())
            map.put("save_as", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getName()));

        if(request.getProperty().getType2() == 1) {

            map.put("ownership", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getOwnership() + ""));

            if(request.getProperty().isLeasehold()) {
                map.put("leasehold_accuracy", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLeaseholdAccuracy() + ""));
                map.put("leasehold_duration", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLeaseholdDuration() + ""));
            }
        }

        if(request.getProperty().getBuildingType() == 1 || request.getProperty().getBuildingType() == 4)
            map.put("building_type2", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getBuildingType2() + ""));

        if(request.getProperty().getPropertySizeAccuracy() != 0) {

            map.put("property_size", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getPropertySize() + ""));
            map.put("property_size_metrics", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getSizeMetrics() + ""));
            map.put("property_size_accuracy", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getPropertySizeAccuracy() + ""));
        }

        if(request.getProperty().getOutsideSpace() != null && !request.getProperty().getOutsideSpace().isEmpty())
            map.put("outside_space", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getOutsideSpace() + ""));

        if(request.getProperty().getPosition() != null && !request.getProperty().getPosition().isEmpty())
            map.put("position", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getFilteredPositions() + ""));

        if(request.getProperty().getType2() == 2) {

            if(request.getProperty().getLetAvailable() != null && !request.getProperty().getLetAvailable().isEmpty())
                map.put("let_available", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLetAvailable()));
        }

        if(request.getProperty().getLat() != 0 && request.getProperty().getLng() != 0) {
            map.put("lat", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLat() + ""));
            map.put("long", RequestBody.create(MediaType.parse("text/plain"), request.getProperty().getLng() + ""));
        }

        apiInterface.updateProperty(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getProperty().getPropertyId(), map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new EditPropertySuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new EditPropertyFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Agent view of one property. It posts the same GetPropertySuccessEvent type as fetchProperty,
     * but with the body's valuation attached, and failures share GetPropertyFailureEvent. The two
     * sources can only be told apart by whether a valuation is present.
     */
    private void fetchAgentProperty(GetPropertyRequest request) {

        apiInterface.getAgentProperty(SharedPrefManager.getInstance().getAuthorizationHeader(), request.getPropertyId()).enqueue(new Callback<GetAgentPropertyResponse>() {
            @Override
            public void onResponse(Call<GetAgentPropertyResponse> call, retrofit2.Response<GetAgentPropertyResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetPropertySuccessEvent(response.body().getProperty(), response.body().getValuation()));
                else
                    EventBus.getDefault().post(new GetPropertyFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<GetAgentPropertyResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Both valuation lists share AgentValuationsResponse but call different endpoints and post
     * different event types, so a screen can listen for one list without receiving the other.
     */
    private void fetchAgentValuations() {

        apiInterface.getValuations(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<AgentValuationsResponse>() {
            @Override
            public void onResponse(Call<AgentValuationsResponse> call, retrofit2.Response<AgentValuationsResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetAgentValuationsSuccessEvent(response.body().getValuations()));
                else
                    EventBus.getDefault().post(new GetAgentValuationsFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<AgentValuationsResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * The newer list through getNewValuations; its events are the New variants, kept separate from
     * fetchAgentValuations.
     */
    private void fetchNewAgentValuations() {

        apiInterface.getNewValuations(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<AgentValuationsResponse>() {
            @Override
            public void onResponse(Call<AgentValuationsResponse> call, retrofit2.Response<AgentValuationsResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new GetAgentValuationsNewSuccessEvent(response.body().getValuations()));
                else
                    EventBus.getDefault().post(new GetAgentValuationsNewFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<AgentValuationsResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * The request object is passed whole as the body argument next to the authorization header, so
     * its fields decide what the server receives.
     */
    private void changePassword(ChangePasswordRequest request) {

        apiInterface.changePassword(SharedPrefManager.getInstance().getAuthorizationHeader(), request).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new ChangePasswordSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new ChangePasswordFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Like changePassword, sends the request object whole; success carries the server's message.
     */
    private void inviteAgent(InviteAgentRequest request) {

        apiInterface.inviteAgent(SharedPrefManager.getInstance().getAuthorizationHeader(), request).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new InviteAgentSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new InviteAgentFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    private void fetchAgentProfile() {

        apiInterface.getAgentProfile(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<AgentProfileResponse>() {
            @Override
            public void onResponse(Call<AgentProfileResponse> call, retrofit2.Response<AgentProfileResponse> response) {

                if(response.isSuccessful()) {
                    // The email is stored before the event is posted, so a subscriber reading
                    // SharedPrefManager in its handler already sees the new value.
                    SharedPrefManager.getInstance().setUserEmail(response.body().getAgent().getAgentEmail());
                    EventBus.getDefault().post(new AgentProfileSuccessEvent(response.body()));
                }
                else
                    EventBus.getDefault().post(new AgentProfileFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<AgentProfileResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    private void fetchOwnerProfile() {

        // Mirrors fetchAgentProfile for owners, storing the email first and then posting the whole
        // response body.
        apiInterface.getOwnerProfile(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<OwnerProfileResponse>() {
            @Override
            public void onResponse(Call<OwnerProfileResponse> call, retrofit2.Response<OwnerProfileResponse> response) {

                if(response.isSuccessful()) {
                    // Takes the first owner in the response, so the list must be non-empty.
                    SharedPrefManager.getInstance().setUserEmail(response.body().getOwners().get(0).getEmail());
                    EventBus.getDefault().post(new OwnerProfileSuccessEvent(response.body()));
                }
                else
                    EventBus.getDefault().post(new OwnerProfileFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<OwnerProfileResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Sent without an authorization header; the whole response body goes to the success event for
     * the caller to inspect.
     */
    private void checkAgentEmail(CheckAgentEmailRequest request) {

        apiInterface.checkAgentEmail(request).enqueue(new Callback<CheckAgentEmailResponse>() {
            @Override
            public void onResponse(Call<CheckAgentEmailResponse> call, retrofit2.Response<CheckAgentEmailResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new CheckAgentEmailSuccessEvent(response.body()));
                else
                    EventBus.getDefault().post(new CheckAgentEmailFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<CheckAgentEmailResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Logout succeeds locally whatever the server says. The session is cleared and
     * LogoutSuccessEvent is posted for any HTTP status and for a transport failure alike, and the
     * response is never inspected. Clearing comes before the post, so subscribers already see an
     * empty session.
     */
    private void logout() {

        apiInterface.logout(SharedPrefManager.getInstance().getAuthorizationHeader()).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                SharedPrefManager.getInstance().clearSession();
                EventBus.getDefault().post(new LogoutSuccessEvent());
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                SharedPrefManager.getInstance().clearSession();
                EventBus.getDefault().post(new LogoutSuccessEvent());
            }
        });
    }

    /**
     * Public, unlike the other handlers, but reached here through dispatchRequest like the rest;
     * it sends no authorization header.
     */
    public void resetPassword(ResetPasswordRequest request) {

        apiInterface.resetPassword(request).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call,
                                   retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new ResetPasswordSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new ResetPasswordFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /*************************************** Owner Api *********************************************/

    private void signUpOwner(OwnerSignUpRequest request) {

        // Creates an owner account from five text parts with no authorization header. A successful
        // response with no body or no message posts an empty message rather than failing.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("first_name", RequestBody.create(MediaType.parse("text/plain"), request.getFirstName()));
        map.put("last_name", RequestBody.create(MediaType.parse("text/plain"), request.getLastName()));
        map.put("email", RequestBody.create(MediaType.parse("text/plain"), request.getEmail()));
        map.put("mobile_number", RequestBody.create(MediaType.parse("text/plain"), request.getPhone()));
        map.put("password", RequestBody.create(MediaType.parse("text/plain"), request.getPassword()));

        apiInterface.createOwner(map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call,
                                   retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful()) {

                    if(response.body() == null || response.body().getMessage() == null)
                        EventBus.getDefault().post(new OwnerSignUpSuccessEvent(""));
                    else
                        EventBus.getDefault().post(new OwnerSignUpSuccessEvent(response.body().getMessage()));
                }
                else
                    EventBus.getDefault().post(new OwnerSignUpFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Uploads a profile picture from the request's image path. The image is recompressed at
     * quality 50 and sent as a file part named image with filename profile_picture.jpg. If the
     * path cannot become a URI or compression fails, the map stays empty and the call is still
     * sent with no parts.
     */
    private void uploadOwnerProfileImage(OwnerUploadProfileImageRequest request) {

        Map<String, RequestBody> map = new HashMap<>();

        try {

            Compressor compressor = new Compressor(this);
            compressor.setQuality(50);
            File file = compressor.compressToFile(new File(new URI(request.getImageUrl().replaceAll("\\u0020", "%20"))));
            map.put("image\"; filename=\"profile_picture.jpg\"", RequestBody.create(MediaType.parse("image/jpg"), file));
        } catch (URISyntaxException | IOException e) {
            e.printStackTrace();
        }

        apiInterface.uploadProfileImage(SharedPrefManager.getInstance().getAuthorizationHeader(),
                map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new OwnerUploadProfileImageSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new OwnerUploadProfileImageFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    private void editOwnerProfile(OwnerEditProfileRequest request) {

        // A partial update: a field is sent only when non-null, so null leaves it out while an
        // empty string is still sent.
        Map<String, RequestBody> map = new HashMap<>();

        if(request.getFirstName() != null)
            map.put("first_name", RequestBody.create(MediaType.parse("text/plain"), request.getFirstName()));

        if(request.getLastName() != null)
            map.put("last_name", RequestBody.create(MediaType.parse("text/plain"), request.getLastName()));

        if(request.getMobileNumber() != null)
            map.put("mobile_number", RequestBody.create(MediaType.parse("text/plain"), request.getMobileNumber()));

        apiInterface.editOwnerProfile(SharedPrefManager.getInstance().getAuthorizationHeader(), map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new OwnerEditProfileSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new OwnerEditProfileFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /*************************************** Agent Api *********************************************/

    private void registerInvitedAgent(AgentInvitedRegisterRequest request) {

        // Registers an invited agent by passing the request object whole, without an authorization
        // header.
        apiInterface.registerInvitedAgent(request).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call,
                                   retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new AgentInvitedRegisterSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new AgentInvitedRegisterFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });

    }

    /**
     * This method has two forms. Without a branch, the request object is sent as is through
     * createAgent. With a branch, a multipart subscribeAgent call replaces it. The first Call is
     * then discarded unsent, because Retrofit sends nothing until a Call is enqueued or executed.
     */
    private void subscribeAgent(AgentSubscribeRequest request) {

        Call<com.belvedex.zeus.model.response.Response> call = apiInterface.createAgent(request);

        if(request.getBranch() != null) {

            // Carries the agent's and the branch's details. Numbers become text by appending an
            // empty string. Opening times and postcode coverage go as JSON strings produced by the
            // branch's own methods.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("first_name", RequestBody.create(MediaType.parse("text/plain"), request.getFirstName()));
            map.put("last_name", RequestBody.create(MediaType.parse("text/plain"), request.getLastName()));
            map.put("email", RequestBody.create(MediaType.parse("text/plain"), request.getEmail()));
            map.put("mobile_number", RequestBody.create(MediaType.parse("text/plain"), request.getMobileNumber()));
            map.put("password", RequestBody.create(MediaType.parse("text/plain"), request.getPassword()));
            map.put("branch_name", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchName()));
            map.put("branch_email", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchEmail()));
            map.put("branch_telephone", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchTelephone()));
            map.put("branch_address", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchAddress()));
            map.put("branch_lat", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchLat() + ""));
            map.put("branch_long", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchLong() + ""));
            map.put("branch_opening_times", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().toOpeningTimesJson()));
            map.put("postcodes_coverage", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getPostcodesJson()));
            map.put("london_all_postcodes", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getLondonAllPostcodes() + ""));
            map.put("subscription_type", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchSubscriptionType() + ""));
            // stripe_token is added only when the request holds one; otherwise the form goes out
            // without that part.
            if(request.getStripeToken() != null)
                map.put("stripe_token", RequestBody.create(MediaType.parse("text/plain"), request.getStripeToken()));

            // getBranchWebsite() is called with isEmpty() directly, so it has to return a string;
            // only a non-empty website is sent.
            if(!request.getBranch().getBranchWebsite().isEmpty())
                map.put("branch_website", RequestBody.create(MediaType.parse("text/plain"), request.getBranch().getBranchWebsite()));

            // The logo is optional. It is compressed and attached like other images, and it is
            // dropped if its path or compression fails.
            if(request.getBranch().getBranchLogoUrl() != null) {

                try {

                    Compressor compressor = new Compressor(this);
                    compressor.setQuality(50);
                    File file = compressor.compressToFile(new File(new URI(request.getBranch().getBranchLogoUrl().replaceAll("\\u0020", "%20"))));
                    map.put("branch_logo\"; filename=\"branch_logo.jpg\"", RequestBody.create(MediaType.parse("image/jpg"), file));
                } catch (URISyntaxException | IOException e) {
                    e.printStackTrace();
                }
            }

            call = apiInterface.subscribeAgent(map);
        }

        // One callback serves both forms, so the events are the same whichever endpoint was used.
        call.enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new AgentSubscribeSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new AgentSubscribeFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    private void editAgentProfile(AgentEditProfileRequest request) {

        // Every part below is added only when its source value is present, so a request with
        // everything null sends an empty form.
        Map<String, RequestBody> map = new HashMap<>();

        if(request.getAgentMobileNumber() != null)
            map.put("agent_mobile_number", RequestBody.create(MediaType.parse("text/plain"), request.getAgentMobileNumber()));

        if(request.getBranchWebsite() != null)
            map.put("branch_website", RequestBody.create(MediaType.parse("text/plain"), request.getBranchWebsite()));

        if(request.getBranchAddress() != null)
            map.put("branch_address", RequestBody.create(MediaType.parse("text/plain"), request.getBranchAddress()));

        // The logo goes through the same compress-and-attach path as in subscribeAgent and is left
        // out if that fails.
        if(request.getBranchLogo() != null) {

            try {

                Compressor compressor = new Compressor(this);
                compressor.setQuality(50);
                File file = compressor.compressToFile(new File(new URI(request.getBranchLogo().replaceAll("\\u0020", "%20"))));
                map.put("branch_logo\"; filename=\"branch_logo.jpg\"", RequestBody.create(MediaType.parse("image/jpg"), file));
            } catch (URISyntaxException | IOException e) {
                e.printStackTrace();
            }
        }

        // Coverage is sent when the list is non-empty or when getLondonAllPostcodes() is 1. For
        // example, a null list with getLondonAllPostcodes() of 1 sends postcodes_coverage "[]" and
        // london_all_postcodes "1".
        // The two keys are always sent together.
        if((request.getPostcodesCoverage() != null && !request.getPostcodesCoverage().isEmpty()) || request.getLondonAllPostcodes() == 1) {

            map.put("postcodes_coverage", RequestBody.create(MediaType.parse("text/plain"), (request.getPostcodesCoverage() == null) ? "" + new ArrayList<>() : request.getPostcodesCoverageJson()));
            map.put("london_all_postcodes", RequestBody.create(MediaType.parse("text/plain"), "" + request.getLondonAllPostcodes()));
        }

        // Opening times are sent as the JSON string from getOpeningTimesJson, and only when the
        // request has them.
        if(request.getOpeningTimes() != null)
            map.put("branch_opening_times", RequestBody.create(MediaType.parse("text/plain"), request.getOpeningTimesJson()));

        // The card's token, from the payment details screen.
        if(request.getBio() != null)
            map.put("stripe_token", RequestBody.create(MediaType.parse("text/plain"), request.getBio()));


        apiInterface.editAgentProfile(SharedPrefManager.getInstance().getAuthorizationHeader(), map).enqueue(new Callback<com.belvedex.zeus.model.response.Response>() {
            @Override
            public void onResponse(Call<com.belvedex.zeus.model.response.Response> call, retrofit2.Response<com.belvedex.zeus.model.response.Response> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new AgentEditProfileSuccessEvent(response.body().getMessage()));
                else
                    EventBus.getDefault().post(new AgentEditProfileFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<com.belvedex.zeus.model.response.Response> call, Throwable t) {
                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /*************************************** Auth Api **********************************************/

    private void fetchToken(TokenRequest request) {

        // Signs in with the request's credentials and no authorization header. On success the
        // tokens, expiry value, current time and role are written to SharedPrefManager before
        // TokenSuccessEvent is posted. That way subscribers and later dispatchWithAuth checks
        // already see the new session.
        apiInterface.requestToken(request).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {

                if(response.isSuccessful()) {
                    SharedPrefManager.getInstance().setAccessToken(response.body().getAccessToken());
                    SharedPrefManager.getInstance().setRefreshToken(response.body().getRefreshToken());
                    SharedPrefManager.getInstance().setAccessTokenExpireTime(response.body().getExpiresIn());
                    // The refresh date is the device's time when the response arrives, not a time
                    // sent by the server.
                    SharedPrefManager.getInstance().setAccessTokenRefreshDate(new DateTime());
                    SharedPrefManager.getInstance().setRole(response.body().getRole());
                    EventBus.getDefault().post(new TokenSuccessEvent(response.body()));
                }
                else
                    EventBus.getDefault().post(new TokenFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /**
     * Renews tokens. The in-progress flag is set before enqueueing and cleared first in both
     * callbacks, which is what makes concurrent dispatchWithAuth calls wait instead of starting
     * their own refresh. On success the new tokens, expiry and time are stored, but not the role.
     * It then either re-dispatches the parked request or, if there is none, posts
     * TokenSuccessEvent.
     */
    private void refreshToken(TokenRefreshRequest request) {

        // Set synchronously, so a dispatchWithAuth call arriving before the response already sees
        // a refresh in progress.
        SharedPrefManager.getInstance().setTokenRefreshRequested(true);
        apiInterface.refreshToken(request).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {

                SharedPrefManager.getInstance().setTokenRefreshRequested(false);
                // The parked request is taken off whatever the outcome, so it is sent at most once.
                Request parked = pendingRequest;
                pendingRequest = null;

                // A rejected refresh leaves the parked request dropped and posts
                // TokenFailureEvent, so the parked operation's own events never arrive.
                if(response.isSuccessful()) {
                    SharedPrefManager.getInstance().setAccessToken(response.body().getAccessToken());
                    SharedPrefManager.getInstance().setRefreshToken(response.body().getRefreshToken());
                    SharedPrefManager.getInstance().setAccessTokenExpireTime(response.body().getExpiresIn());
                    SharedPrefManager.getInstance().setAccessTokenRefreshDate(new DateTime());

                    // The parked request goes back through dispatchWithAuth, not dispatchRequest,
                    // so it is checked against the newly stored expiry. No TokenSuccessEvent is
                    // posted in this case.
                    if(parked != null && pendingName != null)
                        dispatchWithAuth(pendingName, parked);
                    else
                        EventBus.getDefault().post(new TokenSuccessEvent(response.body()));
                }
                else
                    EventBus.getDefault().post(new TokenFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {

                SharedPrefManager.getInstance().setTokenRefreshRequested(false);
                // A transport failure also drops the parked request, and only the generic
                // FailureEvent reports it.
                pendingRequest = null;
                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    /*************************************** Branch List Api ***************************************/

    private void fetchBranchList(BranchListRequest request) {

        // Public branch search without an authorization header; the whole response goes to
        // BranchListSuccessEvent.
        apiInterface.getBranchList(request.getSearch()).enqueue(new Callback<BranchListResponse>() {
            @Override
            public void onResponse(Call<BranchListResponse> call, retrofit2.Response<BranchListResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new BranchListSuccessEvent(response.body()));
                else
                    EventBus.getDefault().post(new BranchListFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<BranchListResponse> call, Throwable t) {
                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }

    private void fetchBranchListByPostcode(BranchListRequest request) {

        // Also filters by postcode and subscription type, but posts the same events as
        // fetchBranchList, so both searches reach a subscriber through one handler.
        apiInterface.getBranchesByPostcode(request.getSearch(), request.getPostcode(), request.getSubscriptionType()).enqueue(new Callback<BranchListResponse>() {
            @Override
            public void onResponse(Call<BranchListResponse> call, retrofit2.Response<BranchListResponse> response) {

                if(response.isSuccessful())
                    EventBus.getDefault().post(new BranchListSuccessEvent(response.body()));
                else
                    EventBus.getDefault().post(new BranchListFailureEvent(parseErrorMessage(response)));
            }

            @Override
            public void onFailure(Call<BranchListResponse> call, Throwable t) {

                EventBus.getDefault().post(new FailureEvent());
            }
        });
    }
}
