/*
 * Declares Retrofit endpoints that upload, fetch and delete applicant document images, either
 * under the SDK applicant-action path or under one applicant id. Each upload is a multipart
 * request pairing an image part with a metadata part, plus caller-supplied headers and the
 * document set type as a query parameter.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantActionResourceResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.IdDocResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApplicantResourceApi {

    /**
     * Returns the Response wrapper, so HTTP error statuses reach the caller to inspect rather than
     * being thrown.
     */
    @POST("/resources/sdk/applicantAction/resources")
    @Multipart
    suspend fun uploadSdkApplicantResource(
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String
    ): Response<ApplicantActionResourceResponse>

    @POST("/resources/applicants/{applicantId}/info/idDoc")
    @Multipart
    suspend fun uploadApplicantIdDoc(
        @Path("applicantId") applicantId: String,
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String
    ): Response<IdDocResponse>

    /**
     * The body comes back raw, leaving decoding of the image bytes to the caller.
     */
    @GET("/resources/applicants/{applicantId}/resources/{imageId}")
    suspend fun getApplicantResource(
        @Path("applicantId") applicantId: String,
        @Path("imageId") imageId: Int
    ): Response<ResponseBody>

    /**
     * The Kotlin parameter is named imageId but fills the {resourceId} segment, and without a
     * Response wrapper a failing status surfaces as an exception.
     */
    @DELETE("/resources/sdk/applicantAction/resources/{resourceId}")
    suspend fun deleteSdkApplicantResource(
        @Path("resourceId") imageId: Int
    )

    @DELETE("/resources/applicants/{applicantId}/resources/{imageId}")
    suspend fun deleteApplicantResource(
        @Path("applicantId") applicantId: String,
        @Path("imageId") imageId: Int
    )
}
