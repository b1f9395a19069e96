/*
 * Supplies the factory from GsonConverterFactoryProvider as the converter that RetrofitService
 * registers when it builds its Retrofit instance.
 */
package app.retrofit;

import retrofit2.Converter;

/**
 * @param <T>
 */


public class GsonRetrofitService<T> extends RetrofitService<T> {

    public GsonRetrofitService(String baseUrl, Class<T> tClass) {
        super(baseUrl, tClass);
    }

    @Override
    public Converter.Factory createConverterFactory() {
        return gsonconverter.GsonConverterFactoryProvider.create();
    }
}
