/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to a path relative to the
 * Retrofit base URL and returns an RxJava Flowable that emits the parsed response. With Retrofit's
 * RxJava adapter the request is sent only when the Flowable is subscribed, and each new
 * subscription sends it again. The configured converter serializes @Body objects, while @Query
 * arguments are appended to the URL, so an int id of 7 becomes ID=7. No method declares a header
 * parameter.
 */
package codes.devslab.voya.data.network;

import codes.devslab.voya.data.network.request.AcceptRejectTripRequest;
import codes.devslab.voya.data.network.request.ChangeImageRequest;
import codes.devslab.voya.data.network.request.ChangePasswordRequest;
import codes.devslab.voya.data.network.request.CheckConfirmationCodeRequest;
import codes.devslab.voya.data.network.request.ConfirmationCodeRequest;
import codes.devslab.voya.data.network.request.CreateTripRequest;
import codes.devslab.voya.data.network.request.DeleteTripRequest;
import codes.devslab.voya.data.network.request.EditTripRequest;
import codes.devslab.voya.data.network.request.ForgotPasswordRequest;
import codes.devslab.voya.data.network.request.GetUserByIdRequest;
import codes.devslab.voya.data.network.request.LogInRequest;
import codes.devslab.voya.data.network.request.PushTokenRequest;
import codes.devslab.voya.data.network.request.RateTripOwnerRequest;
import codes.devslab.voya.data.network.request.RequestJoinTrip;
import codes.devslab.voya.data.network.request.SignUpFirstStepRequest;
import codes.devslab.voya.data.network.request.SignUpSecondStepRequest;
import codes.devslab.voya.data.network.request.SignUpThirdStepRequest;
import codes.devslab.voya.data.network.request.StartEndTripRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.data.network.response.CarBrandsResponse;
import codes.devslab.voya.data.network.response.CarColorsResponse;
import codes.devslab.voya.data.network.response.CarModelsResponse;
import codes.devslab.voya.data.network.response.CarYearsResponse;
import codes.devslab.voya.data.network.response.CitiesResponse;
import codes.devslab.voya.data.network.response.CommunitiesResponse;
import codes.devslab.voya.data.network.response.NotificationsCountResponse;
import codes.devslab.voya.data.network.response.NotificationsResponse;
import codes.devslab.voya.data.network.response.TripDetailsResponse;
import codes.devslab.voya.data.network.response.TripPassengersResponse;
import codes.devslab.voya.data.network.response.TripsResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * Lookup lists that take no parameters; each returns its own response wrapper type.
     */
    @GET("cities")
    Flowable<CitiesResponse> getCities();

    @GET("car-years")
    Flowable<CarYearsResponse> getCarYears();

    @GET("car-colors")
    Flowable<CarColorsResponse> getCarColors();

    @GET("get-car-brand")
    Flowable<CarBrandsResponse> getCarBrands();

    @GET("get-car-model")
    Flowable<CarModelsResponse> getCarModels();

    @GET("communities")
    Flowable<CommunitiesResponse> getCommunities();

    /**
     * Sign-up is split over three POSTs, each with its own request body and each answering with an
     * AuthenticationResponse.
     */
    @POST("register")
    Flowable<AuthenticationResponse> registerFirst(
            @Body SignUpFirstStepRequest request
    );

    @POST("register-second")
    Flowable<AuthenticationResponse> registerSecond(
            @Body SignUpSecondStepRequest request
    );

    @POST("register-third")
    Flowable<AuthenticationResponse> registerThird(
            @Body SignUpThirdStepRequest request
    );

    /**
     * Asks for a fresh confirmation code and gets back only a BaseResponse, whereas check-code
     * below returns an AuthenticationResponse.
     */
    @POST("request-code")
    Flowable<BaseResponse> requestNewCode(
            @Body ConfirmationCodeRequest request
    );

    @POST("check-code")
    Flowable<AuthenticationResponse> confirmAccount(
            @Body CheckConfirmationCodeRequest request
    );

    @POST("get-user-by-id")
    Flowable<AuthenticationResponse> getUserData(
            @Body GetUserByIdRequest request
    );

    /**
     * A GET that carries its data in the query string. Retrofit leaves out a query parameter whose
     * value is null, so a null status sends only ID.
     */
    @GET("update-status")
    Flowable<AuthenticationResponse> updateStatus(
            @Query("status") String status,
            @Query("ID") int passenger_id
    );

    /**
     * The credentials go in the JSON body, not in the URL as with the GET endpoints here.
     */
    @POST("authenticate")
    Flowable<AuthenticationResponse> logIn(
            @Body LogInRequest request
    );

    @POST("forget-password")
    Flowable<BaseResponse> forgotPassword(
            @Body ForgotPasswordRequest request);

    /**
     * A POST with no body: the user id travels as the ID query parameter.
     */
    @POST("logout")
    Flowable<BaseResponse> logOut(
            @Query("ID") int passenger_id
    );

    @POST("push-token")
    Flowable<BaseResponse> pushToken(
            @Body PushTokenRequest request
    );

    @POST("create-trip")
    Flowable<BaseResponse> createTrip(
            @Body CreateTripRequest request
    );

    /**
     * Both trip lists use the same TripsResponse type, so only the path tells them apart; each
     * sends one id as ID.
     */
    @GET("get-trips")
    Flowable<TripsResponse> getTrips(
            @Query("ID") int passenger_id
    );

    /**
     * Sends the trip id together with a user id in the ID parameter.
     */
    @GET("get-trip-by-id")
    Flowable<TripDetailsResponse> getTripDetails(
            @Query("trip_id") int trip_id,
            @Query("ID") int user_id
    );

    @GET("my-trips")
    Flowable<TripsResponse> getMyTrips(
            @Query("ID") int sender_id
    );

    @POST("edit-trip")
    Flowable<BaseResponse> editTrip(
            @Body EditTripRequest request
    );

    @POST("delete-trip")
    Flowable<BaseResponse> deleteTrip(
            @Body
                    DeleteTripRequest request
    );

    /**
     * Joining and cancelling post the same RequestJoinTrip body type to different paths.
     */
    @POST("request-trip")
    Flowable<BaseResponse> requestToTrip(
            @Body
                    RequestJoinTrip request
    );

    @POST("cancel-my-request")
    Flowable<BaseResponse> cancelRequest(
            @Body
                    RequestJoinTrip request
    );

    @GET("notifications")
    Flowable<NotificationsResponse> getNotifications(
            @Query("ID") int passenger_id
    );

    /**
     * Fetches a count wrapper instead of the full list that the notifications endpoint returns.
     */
    @GET("notifications-count")
    Flowable<NotificationsCountResponse> getNotificationsCount(
            @Query("ID") int passenger_id
    );

    @POST("rate-owner")
    Flowable<BaseResponse> rateDriver(
            @Body
                    RateTripOwnerRequest request
    );

    /**
     * Unlike most POSTs here, this one answers with an AuthenticationResponse rather than a
     * BaseResponse.
     */
    @POST("update-image")
    Flowable<AuthenticationResponse> updateProfileImage(
            @Body
                    ChangeImageRequest request
    );

    @POST("change-password")
    Flowable<BaseResponse> changePassword(
            @Body
                    ChangePasswordRequest request
    );

    @POST("start-end-trip")
    Flowable<BaseResponse> startEndTrip(
            @Body
                    StartEndTripRequest request
    );

    /**
     * Lists the passengers of one trip, keyed by trip_id alone with no ID parameter.
     */
    @GET("get-passengers")
    Flowable<TripPassengersResponse> getTripPassengers(
            @Query("trip_id") int trip_id
    );

    @POST("accept-cancel-request")
    Flowable<BaseResponse> acceptRejectTripRequest(
            @Body
                    AcceptRejectTripRequest request
    );

    /**
     * A GET that deletes: both ids go in the query string, so the call has no body.
     */
    @GET("delete-notification")
    Flowable<BaseResponse> deleteNotification(@Query("notification_id") int notification_id, @Query("ID") int passenger_id);

}
