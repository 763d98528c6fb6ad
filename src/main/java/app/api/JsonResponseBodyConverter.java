package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

/*
 * Converter：把请求的response（json）转换成json解析的T
 */
public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    //gson对象
    public final Gson gson;
    //适配器
    public final TypeAdapter<T> adapter;

    /**
     * 实例化的时候 传进来gson对象 和 适配器
     */
    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    //convert()方法中做的事情就是用gson读取（解析）这个值，并返回一个T对象
    @Override
    public T convert(ResponseBody value) throws IOException {
        //ResponseBody 转成 Reader（charStream 只创建一次并缓存）
        // charStream builds the reader once and keeps it on value, so a later call reuses it
        // instead of opening a second one.
        Reader reader = value.charStream();
        //reader利用gson构造jsonReader
        JsonReader jsonReader = gson.newJsonReader(reader);
        // value is closed in every case, including a parse failure or the trailing-data error.
        try {
            T result = adapter.read(jsonReader);//（这里意思把jsonReader解析成T类型对象）
            // Anything after the first JSON value is rejected, so a body with extra content fails
            // instead of being read in part.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            //关闭流
            value.close();
        }
    }
}
