/*
 * Plugs fastjson into Retrofit as the JSON converter in both directions, handing out one converter
 * per request or response type. Request values become UTF-8 JSON bytes wrapped in a RequestBody.
 * Response bodies are read whole as a string and parsed into the type Retrofit asks for. Both
 * converters are inner classes that copy the factory's parser or serializer settings when they are
 * created.
 */
package com.cyratro.mall.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter的工厂
 */
public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Parsing starts from fastjson's shared global config and default feature bitmask. The other
     * settings start null, and the converters take null to mean "use the overload without this
     * argument".
     */
    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    private int parserFeatureFlags = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] parserFeatures;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    /**
     * 返回用于将 HTTP 响应主体转换为 Java 对象的 Converter。 无论响应类型如何，解码都延迟到 Converter.convert(Object) 被调用.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type without looking at the type or annotations, so
        // Retrofit picks this factory for any response type that reaches it.
        return new FastJsonResponseConverter<>(type, parserConfig, parserFeatureFlags, parserFeatures);
    }

    /**
     * 返回将实例参数转换为 HTTP 请求主体的 Converter。
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        // The declared type is not passed on, so serialization follows the runtime class of the
        // value handed to convert.
        return new FastJsonRequestConverter<>(serializeConfig, serializerFeatures);
    }

    class FastJsonRequestConverter<T> implements Converter<T, RequestBody> {
        private final MediaType jsonContentType = MediaType.parse("application/json; charset=UTF-8");
        private SerializeConfig serializeConfig;
        private SerializerFeature[] serializerFeatures;

        /**
         * 转换
         *
         * @param value 需要转换的对象
         * @return RequestBody
         * @throws IOException ex
         */
        @Override
        public RequestBody convert(T value) throws IOException {
            return serializeBody(value);
        }

        FastJsonRequestConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
            this.serializeConfig = serializeConfig;
            this.serializerFeatures = serializerFeatures;
        }

        public RequestBody serializeBody(T value) throws IOException {
            byte[] content;
            // Picks one of four toJSONBytes overloads so that a null config or null feature array
            // is never passed in. For example, with both null the call falls through to the plain
            // toJSONBytes(value).
            if (serializeConfig != null) {
                if (serializerFeatures != null) {
                    content = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
                } else {
                    content = JSON.toJSONBytes(value, serializeConfig);
                }
            } else {
                if (serializerFeatures != null) {
                    content = JSON.toJSONBytes(value, serializerFeatures);
                } else {
                    content = JSON.toJSONBytes(value);
                }
            }
            // The bytes are labeled application/json; charset=UTF-8 whatever serializer settings
            // were chosen.
            return RequestBody.create(jsonContentType, content);
        }
    }

    class FastJsonResponseConverter<T> implements Converter<ResponseBody, T> {
        /**
         * A shared empty array stands in when no parser features are set, so parseObject always
         * receives a non-null varargs array.
         */
        private final Feature[] emptyFeatures = new Feature[0];
        private Type type;
        private ParserConfig parserConfig;
        private int featureFlags;
        private Feature[] features;

        FastJsonResponseConverter(Type type, ParserConfig parserConfig, int featureFlags, Feature... features) {
            this.type = type;
            this.parserConfig = parserConfig;
            this.featureFlags = featureFlags;
            this.features = features;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return parseBody(value);
        }

        public T parseBody(ResponseBody body) throws IOException {
            try {
                // Reads the entire body into memory as one string, then parses it against the Type
                // Retrofit supplied, such as ResponseData<List<ProductData>> for a product list
                // endpoint.
                return JSON.parseObject(body.string(), type, parserConfig, featureFlags, features != null ? features : emptyFeatures);
            } finally {
                // Closing in finally releases the response even when reading or parsing throws.
                body.close();
            }
        }
    }
}
