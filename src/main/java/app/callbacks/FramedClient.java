/*
 * Reads and writes length-prefixed frames over a TcpConnection and leaves payload encoding to
 * subclasses through encodeFrame and decodeFrame. Each frame starts with a 24-byte little-endian
 * header: six prefix bytes, a short version, a long reserve and a long payload length. The payload
 * follows the header. readFrame handles one step per call and keeps its progress in the state and
 * payloadLength fields between calls. It reports results as handler messages, and closeSocket
 * clears that progress.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Message;

import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

abstract public class FramedClient extends TcpConnection{

    /**
     * Header fields of the frame being read; they are copied into the message bundle once its
     * payload arrives.
     */
    public String prefix="";
    public int version=0;
    public long payloadLength=0;
    public long reserve=0;

    /**
     * 0 while a header is awaited, 1 once a header with a positive length has been parsed and its
     * payload is awaited.
     */
    public int state=0;

    public FramedClient(String host,int port){
        super(host,port);
    }

    public static final Companion Companion=new Companion();

    public static final class Companion{
        public Companion(){
        }
    }

    @Override
    public boolean readFrame(InputStream inputStream){
        try{
            byte[] data;
            int available;
            int totalBytesRead;
            try{
                // Checking available() first lets the method return without blocking when a full
                // header or payload has not arrived yet.
                available=inputStream.available();
            }catch(Exception e){
                e.printStackTrace();
                obtainMessage(5,e).sendToTarget();
                return false;
            }
            if(state==0){
                data=new byte[24];
                // With fewer than 24 bytes buffered it sleeps 50 ms and returns true so a later
                // call retries; nothing is consumed.
                if(available<24){
                    Thread.sleep(50);
                    return true;
                }
                totalBytesRead=0;
                while(totalBytesRead<24){
                    totalBytesRead+=inputStream.read(data,totalBytesRead,24-totalBytesRead);
                }
                // The header bytes are subtracted so the payload check below counts only bytes
                // after the header.
                available-=24;
                // header: 6-byte prefix, short version, long reserve, long payload length
                ByteBuffer buffer=ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                byte[] bytes=new byte[6];
                buffer.get(bytes);
                prefix=new String(bytes, Charsets.UTF_8);
                version=buffer.getShort();
                reserve=buffer.getLong();
                // A mismatched prefix sends message 7 and returns false. A zero payload length
                // leaves state at 0, so that header is consumed and no frame message is sent.
                if(Intrinsics.areEqual(prefix, "PREFIX")){
                    payloadLength=buffer.getLong();
                    if(payloadLength>0){
                        state=1;
                    }
                }else {
                    sendEmptyMessage(7);
                    return false;
                }
            }
            if(state!=1){
                return true;
            }
            long length=payloadLength;
            // Until the whole payload is buffered, the parsed header stays in the fields and each
            // call sleeps 50 ms and returns true.
            if(available<length){
                Thread.sleep(50);
                return true;
            }
            byte[] payload=new byte[(int) length];
            int bytesRead=0;
            // read may return fewer bytes than requested, so it loops; end of stream partway
            // through the payload sends message 5 with an EOFException.
            while(bytesRead<payload.length){
                int n=inputStream.read(payload,bytesRead,payload.length-bytesRead);
                if(n<0){
                    obtainMessage(5,new EOFException()).sendToTarget();
                    return false;
                }
                bytesRead+=n;
            }
            // Message 6 carries the subclass's decoded payload, with the header fields in its data
            // bundle.
            Message message=obtainMessage(6,decodeFrame(payload));
            Bundle bundle=new Bundle();
            bundle.putString("prefix",prefix);
            bundle.putInt("version",version);
            bundle.putLong("reserve",reserve);
            message.setData(bundle);
            message.sendToTarget();
            // Resetting here makes the next call parse a fresh header.
            payloadLength=0;
            state=0;
            return true;
        }catch(Throwable th){
            // Checked exceptions such as InterruptedException from Thread.sleep or an IOException
            // from read propagate unwrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void closeSocket(){
        super.closeSocket();
        // Clearing the parse state stops a half-read frame from carrying over to the next
        // connection.
        state=0;
        payloadLength=0;
        prefix="";
        version=0;
        reserve=0;
    }
    @Override
    public void writeFrame(OutputStream stream,byte[] payload){
        //prefix
        //version
        //empty reserve = longzero
        //payload length
        //payload
        byte[] data=new byte[payload.length+24];
        ByteBuffer buffer=ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte[] bytes="PREFIX".getBytes(Charsets.UTF_8);
        // For example, a 100-byte payload gives a 124-byte frame; version is always written as 1
        // and reserve as 0.
        buffer.put(bytes).putShort((short) 1).putLong(0).putLong(payload.length).put(payload);
        try{
            stream.write(data);
            stream.flush();
        }catch(Exception e){
            e.printStackTrace();
            // Write failures are reported as message 5 instead of being thrown.
            obtainMessage(5,e).sendToTarget();
        }
    }

    // rethrows checked exceptions (e.g. InterruptedException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
        throw (T) thrown;
    }
}
