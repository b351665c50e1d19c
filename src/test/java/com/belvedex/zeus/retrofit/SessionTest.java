/*
 * Sends ApiService requests by name through the Harness send helper and waits for the events they
 * raise. Two areas are checked. First, the token path: an expired access token is replaced before
 * waiting calls go through, and a call parked behind a refused refresh is not replayed after a
 * later sign-in and refresh. Second, the profile, image upload, invitation and invited-agent
 * calls, which no screen drives here, reach the server and raise their success or failure events.
 */
package com.belvedex.zeus.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentInvitedRegisterSuccessEvent;
import com.belvedex.zeus.model.event.CheckAgentEmailFailureEvent;
import com.belvedex.zeus.model.event.CheckAgentEmailSuccessEvent;
import com.belvedex.zeus.model.event.GetNotificationsSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.event.InviteAgentSuccessEvent;
import com.belvedex.zeus.model.event.OwnerEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.OwnerProfileSuccessEvent;
import com.belvedex.zeus.model.event.OwnerUploadProfileImageSuccessEvent;
import com.belvedex.zeus.model.event.TokenFailureEvent;
import com.belvedex.zeus.model.event.TokenSuccessEvent;
import com.belvedex.zeus.model.request.AgentInvitedRegisterRequest;
import com.belvedex.zeus.model.request.CheckAgentEmailRequest;
import com.belvedex.zeus.model.request.InviteAgentRequest;
import com.belvedex.zeus.model.request.OwnerEditProfileRequest;
import com.belvedex.zeus.model.request.OwnerUploadProfileImageRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.model.request.TokenRefreshRequest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class SessionTest extends Harness {

    @Test
    public void anExpiredTokenIsRefreshedOnceAndEveryWaitingCallGoesThrough() {
        signUpOwner("rita@example.com");
        signIn("rita@example.com");
        String oldToken = SharedPrefManager.getInstance().getAuthorizationHeader();
        // An expiry time of 0 makes the stored token count as expired, so the next authorised call
        // has to wait for a refresh first.
        SharedPrefManager.getInstance().setAccessTokenExpireTime(0);

        // Both calls are sent before either reply arrives, so both find the token expired. The
        // checks below show a new header in place, an unexpired token and no refresh still flagged
        // as requested.
        send("GetPropertiesRequest", new Request(true));
        send("GetNotificationsRequest", new Request(true));
        await(GetPropertiesSuccessEvent.class);
        await(GetNotificationsSuccessEvent.class);

        assertNotEquals(oldToken, SharedPrefManager.getInstance().getAuthorizationHeader());
        assertFalse(SharedPrefManager.getInstance().isAccessTokenExpired());
        assertFalse(SharedPrefManager.getInstance().isTokenRefreshRequested());
    }

    @Test
    public void aParkedCallIsSentOnlyOnceWhateverItsRefreshBrings() {
        signUpOwner("rosa@example.com");
        signIn("rosa@example.com");
        SharedPrefManager.getInstance().setAccessTokenExpireTime(0);
        send("GetPropertiesRequest", new Request(true));
        await(GetPropertiesSuccessEvent.class);
        // A later refresh, asked for on its own, brings its token and sends no call again.
        int tokens = count(TokenSuccessEvent.class);
        // The refresh token is read after the first refresh has finished, so this request uses the
        // current one.
        send("TokenRefreshRequest", new TokenRefreshRequest(false, SharedPrefManager.getInstance().getRefreshToken()));
        waitUntil(() -> count(TokenSuccessEvent.class) > tokens);

        // A call parked for a refresh that the server refuses is not sent after the next sign-in.
        SharedPrefManager.getInstance().setAccessTokenExpireTime(0);
        // The server knows no refresh token named revoked, so the refresh fails and the test waits
        // for TokenFailureEvent instead of a properties reply.
        SharedPrefManager.getInstance().setRefreshToken("revoked");
        send("GetPropertiesRequest", new Request(true));
        await(TokenFailureEvent.class);
        signIn("rosa@example.com");
        int again = count(TokenSuccessEvent.class);
        send("TokenRefreshRequest", new TokenRefreshRequest(false, SharedPrefManager.getInstance().getRefreshToken()));
        waitUntil(() -> count(TokenSuccessEvent.class) > again);
        // Exactly one properties reply over the whole test: the first parked call's. Neither the
        // later refresh nor the one after the new sign-in sent that call again, nor the one
        // refused with the token.
        assertEquals(1, count(GetPropertiesSuccessEvent.class));
    }

    @Test
    public void theServiceCallsWithNoScreenReachTheServer() throws Exception {
        signUpOwner("paula@example.com");
        signIn("paula@example.com");
        // The owner profile reply holds an owners list whose first entry carries the signed-in
        // email.
        send("OwnerProfileRequest", new Request(true));
        assertEquals("paula@example.com",
                await(OwnerProfileSuccessEvent.class).getResponse().getOwners().get(0).getEmail());

        OwnerEditProfileRequest edit = new OwnerEditProfileRequest(true);
        edit.setFirstName("Paula");
        send("OwnerEditProfileRequest", edit);
        await(OwnerEditProfileSuccessEvent.class);

        // An 8 by 8 JPEG written to the cache dir gives the upload a real file, which the request
        // names by its URI string.
        File picture = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        send("OwnerUploadProfileImageRequest", new OwnerUploadProfileImageRequest(true, picture.toURI().toString()));
        await(OwnerUploadProfileImageSuccessEvent.class);

        // InviteAgentRequest is an agent's call, so the session switches from the owner to a newly
        // signed-up agent before it is sent.
        signUpAgent("master@tannery.example", "Tannery Homes", true);
        signIn("master@tannery.example");
        send("InviteAgentRequest", new InviteAgentRequest(true, "new@tannery.example"));
        await(InviteAgentSuccessEvent.class);

        // These two are built only from a Parcel, as they reach ApiService in an Intent.
        send("CheckAgentEmailRequest", fromParcel(CheckAgentEmailRequest.CREATOR, "stranger@example.com"));
        await(CheckAgentEmailFailureEvent.class);
        send("CheckAgentEmailRequest", fromParcel(CheckAgentEmailRequest.CREATOR, "new@tannery.example"));
        await(CheckAgentEmailSuccessEvent.class);
        // The invited registration must end in an account that can sign in at once and is stored
        // as an agent, as the last assertion shows.
        send("AgentInvitedRegisterRequest",
                fromParcel(AgentInvitedRegisterRequest.CREATOR, "new@tannery.example", PASSWORD));
        await(AgentInvitedRegisterSuccessEvent.class);
        signIn("new@tannery.example");
        assertEquals(true, SharedPrefManager.getInstance().isAgent());
    }

    /**
     * Builds a request as its CREATOR would on the receiving side of an Intent. A 0 byte goes
     * first, then the strings in the given order, which must match the order in which the creator
     * reads its fields, or values land in the wrong fields.
     */
    private static Request fromParcel(android.os.Parcelable.Creator<?> creator, String... values) {
        Parcel parcel = Parcel.obtain();
        parcel.writeByte((byte) 0);
        for (String value : values) {
            parcel.writeString(value);
        }
        // Writing leaves the position at the end of the data, so the parcel is rewound before the
        // creator reads from it.
        parcel.setDataPosition(0);
        Request request = (Request) creator.createFromParcel(parcel);
        parcel.recycle();
        return request;
    }
}
