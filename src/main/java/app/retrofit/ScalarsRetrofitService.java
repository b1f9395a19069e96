/*
 * Supplies the factory from SecondaryConverterFactoryProvider as the converter that
 * RetrofitService registers when it builds its Retrofit instance.
 */
package app.retrofit;

import retrofit2.Converter;

/**
 * @param <T>
 */
public class ScalarsRetrofitService<T> extends RetrofitService<T> {


    public ScalarsRetrofitService(String baseUrl, Class<T> tClass) {
        super(baseUrl, tClass);
    }

    @Override
    public Converter.Factory createConverterFactory() {
        return secondaryconverter.SecondaryConverterFactoryProvider.create();
    }


}
