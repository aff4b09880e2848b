/*
 * Handles the HTTP result and upload progress of a blackboard image upload, and reports each stage
 * to the user as a toast. The blackboard is held only weakly, so each UI action first fetches it,
 * then logs and stops if it has been collected. A response body is read as text and parsed as a
 * JSON object. When its code is zero and its data string is non-empty, that string goes to the
 * subclass's onUploaded on the blackboard's thread through post; other outcomes post a failure
 * toast.
 */
package app.blackboard.image;

import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.text.StringsKt;

import app.util.JsonUtilsKt;
import app.util.ToastHelper;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import com.aldalix.onlineclassroom.view.classroom.CBlackboard;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Subclasses supply onUploaded; one instance serves as both the OkHttp callback and the progress
 * listener.
 */
public abstract class BlackboardUploadCallback
extends ProgressUIListener
implements Callback {
    public BlackboardUploadCallback(
            CBlackboard blackboard_
    ){
        super();
        // A weak reference lets the blackboard be released while a request is still in flight.
        blackboardRef=new WeakReference<>(blackboard_);
    }

    public static final class Companion{
    }
    public static final Companion Companion= new Companion();

    public final WeakReference<CBlackboard> blackboardRef;

    /**
     * Returns null once the blackboard has been collected, which every caller checks.
     */
    public final CBlackboard getBlackboard(){
        return blackboardRef.get();
    }


    //region implements Callback
    @Override
    public void onFailure(
            @NonNull Call call,
            @NonNull IOException e
    ) {
        e.printStackTrace();
        // postToast sends the message through the blackboard's post, so this can be called from a
        // non-UI thread.
        postToast("图片上传失败!");
    }

    @Override
    public void onResponse(
            @NonNull Call call,
            @NonNull Response response
    ) {
        CBlackboard blackboard=getBlackboard();
        if(null==blackboard){
            Log.d("BlackboardUploadImage","黑板已销毁。");
            // The body is never read on this path, so the response is closed here to release it.
            response.close();
            return;
        }
        ResponseBody body=response.body();
        if(null==body){
            Log.w("BlackboardUploadImage","上传完毕，但response.body()为空！");
            postToast("图片上传失败，response.body()为空！");
            return;
        }
        String text;
        try {
            // OkHttp's string() reads the whole body and closes it, so the later paths need no
            // separate close.
            text = body.string();
        }
        catch (Exception e){
            Log.w("BlackboardUploadImage","responseBody.string() exception thrown!");
            e.printStackTrace();
            postToast("图片上传失败,"+e);
            return;
        }
        JsonObject json;
        try {
            json=JsonParser.parseString(text).getAsJsonObject();
        }
        catch (Exception e){
            Log.w("BlackboardUploadImage","json解析失败！");
            e.printStackTrace();
            postToast("图片上传失败,"+e);
            return;
        }
        int code=JsonUtilsKt.getInt$default(json,"code",0,2,null);
        String msg=JsonUtilsKt.getString$default(json,"msg",null,2,null);
        String data=JsonUtilsKt.getString$default(json,"data",null,2,null);
        // Only code 0 counts as success; any other code is shown with the server's msg text.
        if(code==0){
            if(data.isEmpty()){
                postToast("图片上传失败,返回的图片地址为空");
                return;
            }
            // Posting moves onUploaded onto the blackboard's UI thread instead of the network
            // thread.
            blackboard.post(()->dispatchUrl(data));
        }
        else{
            postToast("图片上传失败,["+code+"]"+msg);
        }
    }
    //endregion

    //region implements UploadProgressListener
    @Override
    public void onUIProgressChanged(
            long numBytes,
            long totalBytes,
            float percent,
            float speed
    ) {
        // Intermediate progress is only logged and never shown to the user.
        String str="onUIProgressChanged("+
                "numBytes:"+numBytes+
                ", totalBytes:"+totalBytes+
                ",percent:"+percent+
                ",speed:"+speed+")";
        Log.d("BlackboardUploadImage",str);
    }
    @Override
    public void onUIProgressFinish() {
        Log.d("BlackboardUploadImage","onUIProgressFinish:");
        postToast("图片上传完毕");
    }
    @Override
    public void onUIProgressStart(long totalBytes) {
        // Units step by 1024 with integer division, so sizes round down. For example, 3,500,000
        // bytes gives 3417 kb, which is above 1024 and becomes 3 mb. Exactly 1024 bytes stays as
        // 1024byte, because the test is strictly greater.
        long totalSize;
        String unit;
        if(totalBytes>1024){ //kb
            totalSize=totalBytes/1024;
            unit="kb";
        }
        else{
            totalSize=totalBytes;
            unit="byte";
        }
        if (totalSize>1024){//mb
            totalSize=totalSize/1024;
            unit="mb";
        }
        Log.d("BlackboardUploadImage","onProgressStart: "+totalBytes+"bytes");
        postToast("开始上传图片，总大小："+totalSize+unit+".");
    }
    //endregion

    public final void postToast(
            @NonNull String str
    ){
        CBlackboard blackboard = getBlackboard();
        if(null==blackboard){
            Log.d("BlackboardUploadImage","黑板已销毁。");
            return;
        }
        // The blackboard is fetched once and captured by the lambda, so it stays reachable until
        // the toast runs.
        blackboard.post(()->showToast(blackboard, str));
    }

    private static void showToast(
            @NonNull CBlackboard blackboard,
            @NonNull String str
    ){
        ToastHelper.showToast(
                blackboard.getContext(),
                str,
                1,
                null
        );
    }

    public abstract void onUploaded(
            @NonNull String url_
    );

    /**
     * The posted lambda calls this private method, which forwards to the subclass hook.
     */
    private void dispatchUrl(
            @NonNull String url
    ){
        onUploaded(url);
    }
}
