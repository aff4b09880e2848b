/*
 * Sends JsonObject payloads as UTF-8 JSON text inside FramedClient frames and parses received
 * payloads back into a JsonObject.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.text.Charsets;

public class JsonFramedClient extends FramedClient{

    public JsonFramedClient(String host,int port){
        super(host,port);
    }

    @Override
    public byte[] encodeFrame(Object obj){
        // Any argument that is not a JsonObject fails this cast with a ClassCastException.
        return toBytes((JsonObject)obj);
    }

    @Override
    public JsonObject decodeFrame(byte[] payload){
        // If the text is not valid JSON or not a JSON object, the result is an empty JsonObject,
        // so a bad frame still produces a message.
        try{
            JsonObject jsonObject=JsonParser.parseString(new String(payload, Charsets.UTF_8)).getAsJsonObject();
            return jsonObject;
        }catch(Exception e){
            e.printStackTrace();
            return new JsonObject();
        }
    }


    public byte[] toBytes(JsonObject jsonObject){
        String string=jsonObject.toString();
        byte[] bytes=string.getBytes(Charsets.UTF_8);
        return bytes;
    }
}
