package secondaryconverter;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The converter of the app's secondary Retrofit services, whose answers are plain text: scalars.
 */
public class SecondaryConverterFactoryProvider {

    public static Converter.Factory create() {
        return ScalarsConverterFactory.create();
    }
}
