/*
 * Declares the Retrofit GET call that fetches every advertisement as an Example.
 */
package zenvavik.republicdayphotoeditor.Rest;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("api/GetAllAdvertisement")
    Call<Example> GetAllAdvertisement();
}
