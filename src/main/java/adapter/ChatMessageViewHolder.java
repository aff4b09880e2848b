/*
 * Binds one chat row to a ChatItemData: either a plain system tip string, or an IM SDK message
 * whose element type selects text, image, file, emoticon, group-tip or custom JSON rendering. bind
 * stores the item, renderMessage sets the sender name, time, send status, direction, avatar and
 * bubble, and then a type-specific renderer shows its content, in most cases through showOnlyView.
 * Image and file downloads report through the two nested callbacks. Each callback keeps the
 * message id it started for and touches the row only while getMessageId still returns that id,
 * because the holder may have been rebound meanwhile. The downloading flag is shared by the file
 * download button and FileDownloadCallback, and bind resets it when the message id changes.
 */
package adapter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatItemBinding;
import app.classroom3.MessagePreview;
import app.config.AppConfigHolder;
import app.display.AppUtilsKt;
import app.model.ChatItemData;
import app.ui.widget.EmoticonTabAdapter;
import app.util.DateUtilsKt;
import app.util.JsonUtilsKt;
import app.util.ToastHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MediaActivity;
import com.aldalix.onlineclassroom.activity.WebViewActivity;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Views are taken from ChatItemBinding once, in the constructor. Per-row state (item, inviteCode,
 * downloading and the two color caches) survives recycling and is overwritten or reused by later
 * binds.
 */
public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    // V2TIMMessage element types
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_CUSTOM = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_FILE = 6;
    private static final int TYPE_FACE = 8;
    private static final int TYPE_GROUP_TIPS = 9;

    private final ChatItemBinding binding;
    /**
     * Container of the rows; its current width sets every content width limit. It is read at
     * render time, so before layout the width is 0 and so are the limits.
     */
    private final ViewGroup parent;

    private final ViewGroup itemRoot;
    private final TextView text;

    private final View progressBar;
    private final TextView progressText;
    private final TextView time;
    private final View layoutFile;
    private final ImageView fileIcon;
    private final TextView fileSize;
    private final TextView fileName;
    private final Button openButton;
    private final Button downloadButton;
    private final Button previewButton;

    private final View tempClassroomLayout;
    private final TextView tempClassroomIntro;
    private final TextView tempClassroomTime;

    private final ImageButton avatar;
    private final View failedIcon;
    private final View enterTempClassroomButton;
    private final ImageView image;
    private final FrameLayout bubble;

    /**
     * Content views that exclude one another: showOnlyView makes one VISIBLE and the rest GONE. A
     * new kind of content view must be added here, or it stays visible from an earlier bind.
     */
    private final View[] contentViews;

    /**
     * Set only by renderTempClassroom and read through getInviteCode. Binding another kind of
     * message does not clear it.
     */
    private String inviteCode = "";

    public ChatMessageViewHolder(ViewGroup parent, ChatItemBinding binding) {
        super(binding.getRoot());
        this.parent = parent;
        this.binding = binding;

        this.itemRoot = binding.rootLayout;
        this.text = binding.txtText;

        this.progressBar = binding.progressBar;
        this.progressText = binding.txtProgress;
        this.time = binding.txtTime;
        this.layoutFile = binding.layoutFile;
        this.fileIcon = binding.imgFileIcon;
        this.fileSize = binding.txtFileSize;
        this.fileName = binding.txtFileName;
        this.openButton = binding.btnFileOpen;
        this.downloadButton = binding.btnFileDownload;
        this.previewButton = binding.btnFilePreview;
        this.tempClassroomLayout = binding.layoutTempClassroom;
        this.tempClassroomIntro = binding.txtTempClassroomIntro;
        this.tempClassroomTime = binding.txtTempClassroomTime;

        this.avatar = binding.imgHead;
        this.failedIcon = binding.imgFailed;
        this.enterTempClassroomButton = binding.btnEnterTempClassroom;
        this.image = binding.imgContent;
        this.bubble = binding.bubble;

        // Only membership matters here, not order. binding.txtTips is included so that a normal
        // message hides a tip left by an earlier bind of this holder.
        this.contentViews = new View[]{
                text, layoutFile, tempClassroomLayout, image, binding.txtTips
        };
    }

    /**
     * Null until the first non-null bind. Until then getMessageId returns "" and getMessage
     * returns null.
     */
    private ChatItemData item;

    /**
     * Lazily resolved theme colors, computed once per holder and reused for every later bind.
     */
    private Integer otherTextColorCache;
    private Integer myTextColorCache;

    /**
     * True from a download click until FileDownloadCallback finishes for the same message id.
     * renderFileMessage reads it, so rebinding the same message keeps the button disabled with its
     * percentage text.
     */
    private boolean downloading;

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Receives SDK events for an image download started by downloadAndShowImage. msgId is the
     * holder's id when the download started, and path is the cache file the SDK writes.
     */
    public static final class ImageDownloadCallback implements V2TIMDownloadCallback {

        public final ChatMessageViewHolder viewHolder;
        public String msgId;
        public String path;

        public ImageDownloadCallback(ChatMessageViewHolder viewHolder, String msgId, String path) {
            this.viewHolder = viewHolder;
            this.msgId = msgId;
            this.path = path;
        }

        @Override
        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
            if (v2ProgressInfo == null) {
                return;
            }
            if (!Objects.equals(viewHolder.getMessageId(), msgId)) {
                return;
            }
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressText.setVisibility(View.VISIBLE);
            // The multiply comes before the divide, so partial progress does not truncate to 0.
            // Example: 300 of 1200 bytes gives 300*100/1200 = 25, shown as "25%".
            long percent = v2ProgressInfo.getCurrentSize() * 100 / v2ProgressInfo.getTotalSize();
            viewHolder.progressText.setText(percent + "%");
        }

        @Override
        public void onSuccess() {
            Log.d("TimImgDownloadCallback", "success to download image.");
            if (!Objects.equals(viewHolder.getMessageId(), msgId)) {
                return;
            }

            // Loads the finished cache file through Glide, then hides the progress views that
            // onProgress made visible.
            viewHolder.showImagePath(path);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);
        }

        @Override
        public void onError(int code, String desc) {
            Log.w("TimImgDownloadCallback", "failed to download image, [" + code + "]" + desc + ".");
            // Only shows a placeholder if the holder still shows this message, so a late error
            // cannot overwrite another row.
            if (Objects.equals(viewHolder.getMessageId(), msgId)) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.progressText.setVisibility(View.GONE);
                viewHolder.renderPlaceholderText(viewHolder.getMessage(), "[图片下载失败]");
            }
        }
    }

    /**
     * Tracks a download started from the file download button. path is the target in the download
     * dir, and name is the display name used for the copy into Downloads and for the failure
     * toast.
     */
    public static final class FileDownloadCallback implements V2TIMDownloadCallback {

        public final ChatMessageViewHolder viewHolder;
        public String msgId;
        public String path;
        public String name;

        public FileDownloadCallback(ChatMessageViewHolder viewHolder, String msgId, String path, String name) {
            this.viewHolder = viewHolder;
            this.msgId = msgId;
            this.path = path;
            this.name = name;
        }

        @Override
        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
            if (v2ProgressInfo == null) {
                return;
            }
            if (!Objects.equals(viewHolder.getMessageId(), msgId)) {
                return;
            }
            // Example: 524288 of 2097152 bytes gives 100*524288/2097152 = 25, and the disabled
            // download button shows "25%".
            int percent = (int) (100 * v2ProgressInfo.getCurrentSize() / v2ProgressInfo.getTotalSize());
            viewHolder.downloadButton.setText(percent + "%");
        }

        @Override
        public void onSuccess() {
            Log.d("TimFileDownloadCallback", "success to download image.");

            // The copy runs before the id check, so a finished file reaches Downloads even when
            // the row now shows another message.
            AppUtilsKt.copyToDownloads(App.Companion.getAppContext(), path, name);

            if (!Objects.equals(viewHolder.getMessageId(), msgId)) {
                return;
            }
            viewHolder.downloadButton.setText(viewHolder.downloadButton.getResources().getString(R.string.download));
            viewHolder.downloadButton.setEnabled(true);
            viewHolder.openButton.setVisibility(View.VISIBLE);

            // Cleared only while the holder still shows this message. If the holder was rebound,
            // bind already reset the flag when the id changed.
            viewHolder.downloading = false;
        }

        @Override
        public void onError(int code, String desc) {
            Log.w("TimFileDownloadCallback", "failed to download image, [" + code + "]" + desc + ".");

            if (!Objects.equals(viewHolder.getMessageId(), msgId)) {
                return;
            }
            ToastHelper.showShortToast(viewHolder.getBinding().getRoot().getContext(), name + "下载失败。", null);

            viewHolder.downloading = false;
            viewHolder.downloadButton.setText(viewHolder.downloadButton.getResources().getString(R.string.download));
            viewHolder.downloadButton.setEnabled(true);
        }
    }

    /**
     * Keys are extensions with a leading dot and are matched case-sensitively. A missing key falls
     * back to file_icon_unkown. Multi-dot keys such as ".ai.mp3" can match only a cloud-drive type
     * string, because renderFileMessage keeps only the text after the last dot.
     */
    public static final Map<String, Integer> FILE_ICONS = new HashMap<>();

    static {
        FILE_ICONS.put(".nsbcw", R.drawable.file_icon_nsbcw);
        FILE_ICONS.put(".mp3", R.drawable.file_icon_mp3);
        FILE_ICONS.put(".ai.mp3", R.drawable.file_icon_mp3);
        FILE_ICONS.put(".mp4", R.drawable.file_icon_mp3);
        FILE_ICONS.put(".ai.mp4", R.drawable.file_icon_mp3);
        FILE_ICONS.put(".pdf", R.drawable.file_icon_pdf);
        FILE_ICONS.put(".ppt", R.drawable.file_icon_nsbcw);
        FILE_ICONS.put(".pptx", R.drawable.file_icon_nsbcw);
    }

    /**
     * @param item     要绑定的数据, 为空将返回 false 且不做任何修改
     * @param lastItem 当前 item 在列表中的前一个 item
     * @return 是否成功渲染到 UI
     */
    public boolean bind(ChatItemData item, ChatItemData lastItem) {
        if (item == null) {
            return false;
        }

        // Compares the old and new message ids null-safely. A recycled holder therefore does not
        // carry a running download state into another message, while rebinding the same message
        // keeps it.
        if (!Objects.equals(this.item == null ? null : this.item.getMsgId(), item.getMsgId())) {
            this.downloading = false;
        }

        this.item = item;

        // A non-null text marks a system tip row. For such a row the message, progress fields and
        // lastItem are not read.
        if (item.getText() != null) {
            renderSystemTip(item.getText());
        } else {
            // Progress, code and error come from the item and feed only renderProgress.
            // renderSendStatus later sets the same status views again from the message.
            renderProgress(item.getProgress(), item.getCode(), item.getError());
            // The previous item's message is used only by renderTime, to decide whether this row
            // shows a timestamp.
            renderMessage(item.getMessage(), lastItem == null ? null : lastItem.getMessage());
        }

        return true;
    }

    /**
     * Hides the avatar, bubble, time, name and status views and shows txtTips. It does not restore
     * them: for a normal message, renderMessage's steps set each of these seven views again.
     */
    private void renderSystemTip(String tips) {
        for (View view : Arrays.asList(
                binding.imgHead,
                binding.bubble,
                binding.txtTime,
                binding.txtName,
                binding.progressBar,
                binding.txtProgress,
                binding.imgFailed
        )) {
            view.setVisibility(View.GONE);
        }

        for (TextView tips1 : Collections.singletonList(binding.txtTips)) {
            tips1.setVisibility(View.VISIBLE);
        }

        // The width limit is half the parent width, so a tip wraps instead of spanning the whole
        // row.
        binding.txtTips.setMaxWidth(getMaxContentWidth());
        binding.txtTips.setText(tips == null ? "" : tips);
    }

    /**
     * Returns false for a null or missing file, so callers can fall back to downloading. Glide
     * loads asynchronously, and a decode failure is not reported through this return value.
     */
    private boolean showImageFile(File imgFile) {
        if (imgFile == null) {
            return false;
        }
        if (!imgFile.exists()) {
            return false;
        }
        Glide.with(binding.getRoot()).load(imgFile).into(image);
        return true;
    }

    private boolean showImagePath(@Nullable String filePath) {
        if (filePath == null) {
            return false;
        }
        return showImageFile(new File(filePath));
    }

    private boolean renderMessage(V2TIMMessage msg, V2TIMMessage lastMessage) {
        V2TIMMessage m = msg;
        if (m == null) {
            return false;
        }

        // The sender name shows only for group messages, meaning those with a non-null group id;
        // the nickname falls back to "".
        binding.txtName.setVisibility(m.getGroupID() == null ? View.GONE : View.VISIBLE);
        String nickName = m.getNickName();
        binding.txtName.setText(nickName == null ? "" : nickName);

        renderTime(m, lastMessage);
        renderSendStatus(m);

        renderLayoutDirection(m);

        renderAvatar(m);

        // Bubble visibility and background depend on the element type and the sender, so they are
        // set before any type-specific rendering.
        updateBubbleBackground(m);

        // Each branch decides which content view is visible. An element type with no case shows
        // its numeric value in a placeholder text.
        switch (m.getElemType()) {
            case TYPE_TEXT:
                renderTextMessage(m);
                break;
            case TYPE_IMAGE:
                renderImageMessage(m);
                break;
            case TYPE_CUSTOM:
                renderCustomMessage(m);
                break;
            case TYPE_FILE:
                renderFileMessage(m);
                break;
            case TYPE_FACE:
                renderFaceMessage(m);
                break;
            case TYPE_GROUP_TIPS:
                renderGroupTips(m);
                break;
            default:
                renderPlaceholderText(m, "[暂不支持此类型的消息 " + m.getElemType() + "]");
        }

        return true;
    }

    /**
     * Common fallback for invalid or unsupported content. The text is colored by sender, like a
     * normal text message, and becomes the only visible content view.
     */
    private void renderPlaceholderText(V2TIMMessage msg, String s) {
        text.setText(s);
        text.setTextColor(msg.isSelf() ? getMyTextColor() : getOtherTextColor());
        showOnlyView(text);
    }

    /**
     * Scales the image view to fit inside getMaxContentWidth by getMaxImageHeight while keeping
     * the aspect ratio. Example with a 1000 px parent, so the limits are 500x500 and maxRatio is
     * 1: a 1200x600 image (ratio 2) becomes 500x250, and a 300x900 image (ratio 0.333) becomes
     * 166x500.
     */
    private void fitImageSize(int width, int height) {
        float ratio = width / (float) height;
        float maxRatio = getMaxContentWidth() / (float) getMaxImageHeight();
        if (ratio > maxRatio && width > getMaxContentWidth()) { // 宽
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.width = getMaxContentWidth();
            lp.height = (int) (lp.width / ratio);
            image.setLayoutParams(lp);
        } else if (ratio < maxRatio && height > getMaxImageHeight()) { // 长
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.height = getMaxImageHeight();
            lp.width = (int) (lp.height * ratio);
            image.setLayoutParams(lp);
        } else {
            // 不做任何调整
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // Reached when neither branch applies. Example: a 200x100 image with 500x500 limits
            // keeps 200x100.
            lp.width = width;
            lp.height = height;
            image.setLayoutParams(lp);
        }
    }

    /**
     * Compares each entry by equality. A view not in contentViews leaves every content view
     * hidden.
     */
    private void showOnlyView(View view) {
        for (View contentView : contentViews) {
            contentView.setVisibility(Objects.equals(contentView, view) ? View.VISIBLE : View.GONE);
        }
    }

    private void renderTextMessage(V2TIMMessage m) {
        V2TIMTextElem textElem = m.getTextElem();
        if (textElem == null) {
            renderPlaceholderText(m, "[无效的文本消息, msg.textElem == null]");
            return;
        }
        String messageText = textElem.getText();
        if (messageText == null) {
            renderPlaceholderText(m, "[无效的文本消息, msg.textElem.text == null]");
            return;
        }
        this.text.setText(messageText);
        this.text.setMaxWidth(getMaxContentWidth());
        text.setTextColor(m.isSelf() ? getMyTextColor() : getOtherTextColor());
        showOnlyView(text);
    }

    /**
     * With resolveRefs set to true, a color reference in the theme is followed, so value.data
     * holds the final color. The result is cached for later binds.
     */
    private int getMyTextColor() {
        if (this.myTextColorCache != null) {
            return myTextColorCache;
        }
        TypedValue value = new TypedValue();
        binding.getRoot().getContext().getTheme().
                resolveAttribute(R.attr.color_txt_chat_bubble_my_text, value, true);
        myTextColorCache = value.data;
        return myTextColorCache;
    }


    private int getOtherTextColor() {
        if (this.otherTextColorCache != null) {
            return otherTextColorCache;
        }
        TypedValue value = new TypedValue();
        binding.getRoot().getContext().getTheme().
                resolveAttribute(R.attr.color_txt_chat_bubble_other_text, value, true);
        otherTextColorCache = value.data;
        return otherTextColorCache;
    }

    /**
     * Example: a 1080 px wide parent gives 540. The same limit is used for text, file names, tips,
     * the temp-classroom intro and images.
     */
    private int getMaxContentWidth() {
        View view = parent;
        return view != null ? (int) (view.getWidth() * 0.5) : 0;
    }

    /**
     * Equal to the width limit, so the image box is square and fitImageSize's maxRatio is 1
     * whenever the parent has a width.
     */
    private int getMaxImageHeight() {
        return getMaxContentWidth();
    }

    public String getSenderUserId() {
        V2TIMMessage msg = getMessage();
        if (msg == null) {
            return null;
        }
        return msg.getUserID();
    }

    /**
     * Never null: returns "" when nothing is bound or the item has no id. The callbacks, which
     * also capture this value, therefore always compare strings.
     */
    public String getMessageId() {
        String msgId = item == null ? null : item.getMsgId();
        return msgId == null ? "" : msgId;
    }

    public V2TIMMessage getMessage() {
        return item == null ? null : item.getMessage();
    }

    public ImageView getImage() {
        return image;
    }

    public ImageButton getAvatar() {
        return avatar;
    }

    /** The views under the names ChatRecyclerViewAdapter uses. */
    public ImageButton getAvatarImage() {
        return avatar;
    }

    /**
     * Same view as getFailedIcon.
     */
    public View getStatus() {
        return failedIcon;
    }

    /**
     * Same view as getImage.
     */
    public ImageView getContentImage() {
        return image;
    }

    public FrameLayout getContentContainer() {
        return bubble;
    }

    public TextView getContentText() {
        return text;
    }

    /**
     * Caches each image in the app media dir under its SDK UUID. A later bind of the same message
     * finds the file and loads it without downloading again.
     */
    private boolean downloadAndShowImage(String mid, V2TIMImageElem.V2TIMImage image) {
        if (image == null) {
            return false;
        }
        String uuid = image.getUUID();
        if (uuid == null) {
            return false;
        }
        File picDir = AppUtilsKt.getMediaDir(this.binding.getRoot().getContext());
        if (picDir == null) {
            return false;
        }

        File file = new File(picDir, uuid);
        // The UUID becomes a file name, so a value that would resolve outside picDir is refused
        // before anything is read or written.
        if (!isInsideDir(picDir, file)) {
            return false;
        }

        String path = file.getPath();

        // Sizes the view before the load or download starts, so the row already has its final size
        // while the picture arrives.
        fitImageSize(image.getWidth(), image.getHeight());

        if (showImageFile(file)) {
            return true;
        }

        // Returns true although the picture arrives later. ImageDownloadCallback shows progress,
        // then the picture or a failure placeholder.
        image.downloadImage(path, new ImageDownloadCallback(this, mid, path));

        return true;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. A
     * separator is appended to the directory prefix, so "/a/media2/x" is not counted as inside
     * "/a/media", and the directory itself is not inside. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the first entry of the requested type, or null when none matches. The list must not
     * be null.
     */
    private static V2TIMImageElem.V2TIMImage findImageOfType(List<V2TIMImageElem.V2TIMImage> images, int type) {
        for (V2TIMImageElem.V2TIMImage candidate : images) {
            if (candidate.getType() == type) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * When the path recorded in the message exists locally, that file is shown directly. Otherwise
     * one variant from the image list is downloaded into the media cache.
     */
    private void renderImageMessage(V2TIMMessage m) {
        if (m == null) {
            return;
        }

        V2TIMImageElem imageElem = m.getImageElem();

        if (imageElem == null) {
            renderPlaceholderText(m, "[无效的图片消息, msg.imageElem == null]");
            return;
        }

        String path = imageElem.getPath();

        if (path == null) {
            renderPlaceholderText(m, "[无效的图片消息, msg.imageElem.path == null]");
            return;
        }

        // Cancels any pending Glide request and drops the old drawable first, so a recycled row
        // does not show, or later receive, the previous message's picture.
        showOnlyView(image);
        Glide.with(binding.getRoot()).clear(image);
        image.setImageDrawable(null);

        if (!new File(path).exists()) {
            List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();
            if (imageList == null) {
                renderPlaceholderText(m, "[无效的图片消息, msg.imageElem.imageList == null]");
                return;
            }

            if (imageList.isEmpty()) {
                renderPlaceholderText(m, "[无效的图片消息, msg.imageElem.imageList.isEmpty()]");
                return;
            }

            // Order of preference: thumbnail, then original, then large. The first variant found
            // is used.
            V2TIMImageElem.V2TIMImage image = findImageOfType(imageList, TIMImageType.Thumb.value());

            if (image == null) {
                image = findImageOfType(imageList, TIMImageType.Original.value());
            }

            if (image == null) {
                image = findImageOfType(imageList, TIMImageType.Large.value());
            }

            if (image == null) {
                renderPlaceholderText(m, "[无效的图片消息, ]");
                return;
            }

            fitImageSize(image.getWidth(), image.getHeight());

            downloadAndShowImage(getMessageId(), image);
            return;
        }

        // inJustDecodeBounds reads only the image header to fill outWidth and outHeight, without
        // allocating the bitmap. For a file it cannot decode, both are -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        fitImageSize(options.outWidth, options.outHeight);

        showImagePath(imageElem.getPath());
    }

    /**
     * Group tips reuse the system-tip layout. renderAvatar and updateBubbleBackground have already
     * hidden the avatar and the bubble for this type.
     */
    private void renderGroupTips(V2TIMMessage msg) {
        String s = MessagePreview.getGroupTipsText(msg.getGroupTipsElem());

        renderSystemTip(s);
    }

    private void fileName2Max() {
        this.fileName.setMaxWidth(getMaxContentWidth());
    }

    /**
     * Shows a file card with name, size and icon, and wires the Download and Open buttons. The
     * file to open is either the message's own local file or a same-named file in the download
     * dir.
     */
    private void renderFileMessage(V2TIMMessage m) {
        V2TIMFileElem fileElem = m.getFileElem();
        if (fileElem == null) {
            renderPlaceholderText(m, "[异常的文件消息: msg.fileElem == null]");
            return;
        }

        String fileName = fileElem.getFileName();
        if (fileName == null) {
            renderPlaceholderText(m, "[异常的文件消息: msg.fileElem.fileName == null]");
            return;
        }

        // text after the last '.', or the whole name if there is none
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        // Example: "notes.v2.pdf" gives "pdf", so the type is ".pdf". "README" has no dot, gives
        // ".README" and falls back to the unknown icon.
        String type = "." + (extension == null ? "unknown" : extension);

        Integer mappedIcon = FILE_ICONS.get(type);
        int iconId = mappedIcon != null ? mappedIcon : R.drawable.file_icon_unkown;

        Drawable icon = binding.getRoot().getResources().getDrawable(iconId, null);

        String fileSize;
        // Sizes use steps of 1024 with integer division and strict comparisons. Example: 1572864
        // bytes shows "1MB", 2048 shows "2KB", and exactly 1024 shows "1024B".
        if (fileElem.getFileSize() > (1024 * 1024)) {
            fileSize = (fileElem.getFileSize() / (1024 * 1024)) + "MB";
        } else if (fileElem.getFileSize() > 1024) {
            fileSize = (fileElem.getFileSize() / 1024) + "KB";
        } else {
            fileSize = fileElem.getFileSize() + "B";
        }

        // The path recorded in the message is preferred when that file exists. Otherwise the same
        // name in the download dir is used; that file need not exist yet, but it must stay inside
        // the dir.
        File file;
        if (fileElem.getPath() != null) {
            file = new File(fileElem.getPath());
            if (!file.exists()) {
                file = null;
            }
        } else {
            file = null;
        }
        if (file == null) {
            File downloadDir = AppUtilsKt.getDownloadDir(binding.getRoot().getContext());
            file = downloadDir == null ? null : new File(downloadDir, fileName);
            if (file != null && !isInsideDir(downloadDir, file)) {
                file = null;
            }
        }
        // Reached when there is no download dir, or when the name would resolve outside it.
        if (file == null) {
            renderPlaceholderText(m, "[异常的文件消息: 找不到文件]");
            return;
        }

        File finalFile = file;
        String path = file.getPath();

        fileName2Max();
        showOnlyView(layoutFile);
        this.fileName.setText(fileName);
        this.fileSize.setText(fileSize);
        this.fileIcon.setImageDrawable(icon);

        previewButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        // Open is offered only when the chosen file already exists.
        openButton.setVisibility(finalFile.exists() ? View.VISIBLE : View.GONE);
        // While this message's download is running, the button stays disabled and keeps the
        // percentage text the callback writes.
        downloadButton.setEnabled(!downloading);
        if (!downloading) {
            downloadButton.setText(downloadButton.getResources().getString(R.string.download));
        }

        downloadButton.setOnClickListener(v -> {
            // The download always goes into the download dir; a copy there is removed before the
            // SDK writes the new one, and the message's own file is left alone.
            File downloadDir = AppUtilsKt.getDownloadDir(binding.getRoot().getContext());
            File target = downloadDir == null ? null : new File(downloadDir, fileName);
            if (target == null || !isInsideDir(downloadDir, target)) {
                return;
            }
            downloading = true;
            downloadButton.setText("0%");
            downloadButton.setEnabled(false);
            openButton.setVisibility(View.GONE);

            if (target.exists()) {
                target.delete();
            }

            // The callback receives the current message id and the target path; on success it
            // copies that path into Downloads.
            fileElem.downloadFile(target.getPath(), new FileDownloadCallback(this, getMessageId(), target.getPath(), fileName));
        });

        // Opens the path chosen at bind time, which may be the message's own file rather than the
        // download target.
        openButton.setOnClickListener(v -> {
            File file1 = new File(path);
            if (file1.exists()) {
                AppUtilsKt.openFile(file1);
            } else {
                ToastHelper.showShortToast(binding.getRoot().getContext(), "文件似乎被清除了,请重新下载。", null);
            }
            // finalFile is the same path as file1, so a file removed from disk hides Open after
            // the toast is shown.
            openButton.setVisibility(finalFile.exists() ? View.VISIBLE : View.GONE);
            downloadButton.setEnabled(true);
        });
    }

    /**
     * Shows a cloud-drive entry taken from custom message data. The type string picks the icon and
     * what the preview button opens, and some types show a placeholder instead. The icon lookup
     * uses the raw type, while the switch uses a lowercased copy.
     */
    private void renderCloudDriveFile(V2TIMMessage msg, JsonObject obj) {
        String typeString = JsonUtilsKt.getString(obj, "type", "unknown");

        Integer mappedIcon = FILE_ICONS.get(typeString);
        int iconId = mappedIcon != null ? mappedIcon : R.drawable.file_icon_unkown;

        Drawable icon = binding.getRoot().getResources().getDrawable(iconId, null);

        String name = JsonUtilsKt.getString$default(obj, "name", null, 2, null);
        String type = typeString.toLowerCase(Locale.ROOT);

        View.OnClickListener listener;
        switch (type) {
            case ".mp3":
            case ".mp4":
            case ".ai.mp3":
            case ".ai.mp4": {
                String uriStr = JsonUtilsKt.getString$default(obj, "uri", null, 2, null);
                listener = (v) -> openMediaPlayer(this, uriStr, name, v);
                break;
            }

            case ".pdf":
            case ".ppt":
            case ".pptx": {
                String uriStr = JsonUtilsKt.getString$default(obj, "uri", null, 2, null);
                boolean isHttps = uriStr.startsWith("https");
                // The document opens through the configured web viewer URL. ssl is "1" for an
                // https uri and "0" otherwise, and the uri itself is percent-encoded into furl.
                String url = AppConfigHolder.getInstance().getWebViewUrl() + "?syn=true&displaytype=normal&ssl=" + (isHttps ? "1" : "0") + "&furl=" + Uri.encode(uriStr);
                listener = (v) -> openCloudDriveWeb(this, url, name, v);
                break;
            }

            case ".hw":
                renderPlaceholderText(msg, "[暂不支持查看自主学习/课前小测]");
                return;

            case ".diag.subject":
                renderPlaceholderText(msg, "[暂不支持查看诊断课作答情况]");
                return;

            case ".diag.report":
                renderPlaceholderText(msg, "[暂不支持查看诊断课报告]");
                return;

            // These entries carry an id and a coursewareType, which defaults to -1. Type 0 opens
            // an online lecture view, and types 2 and 3 open a print page; both URLs carry the
            // session token.
            case ".nsbcw": {
                String id = JsonUtilsKt.getString$default(obj, "id", null, 2, null);
                int coursewareType = JsonUtilsKt.getInt(obj, "coursewareType", -1);
                switch (coursewareType) {
                    case 0:
                        // The current time in milliseconds is added as a query value, so each bind
                        // builds a distinct URL.
                        String url1 = AppConfigHolder.getInstance().getBaseUrl() + "teacherplatform/lecture/lecture/online/view_lecture?onlinePrint=1&ipadPreview=1&type=2&coursewareOnlineId=" + id + "&token=" + App.Companion.getSession().getToken() + "&timestamp=" + System.currentTimeMillis();
                        listener = (v) -> openCoursewarePage(this, url1, name, v);
                        break;
                    case 2:
                    case 3:
                        String url = "" + AppConfigHolder.getInstance().getBaseUrl() + "print?paperId=" + id + "&isShowHeaderFooter=0&token=" + App.Companion.getSession().getToken() + "&token_expire=4100731932000&isShowAnswer=0";
                        listener = (v) -> openCoursewarePage(this, url, name, v);
                        break;
                    default:
                        renderPlaceholderText(msg, "[暂不支持此类型的导学案，类型编号：" + coursewareType + "]");
                        return;
                }
                break;
            }
            default:
                renderPlaceholderText(msg, "[暂不支持此类型的云盘文件消息 " + typeString + "]");
                return;
        }


        // Reached only when a listener was assigned. Every unsupported type has already returned
        // after showing a placeholder.
        fileName2Max();

        showOnlyView(layoutFile);
        fileSize.setText(binding.getRoot().getResources().getString(R.string.file_from_cloud_disc));
        fileName.setText(name);
        fileIcon.setImageDrawable(icon);

        // Cloud files are never downloaded here; only Preview is shown. Its listener replaces any
        // listener set by an earlier bind of this holder.
        downloadButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        previewButton.setVisibility(View.VISIBLE);

        previewButton.setOnClickListener(listener);
    }

    /**
     * The custom payload is UTF-8 JSON with "type" and "data". Any exception while reading or
     * parsing it (no custom element, bad JSON, not an object) is logged, and a placeholder is
     * shown.
     */
    private void renderCustomMessage(V2TIMMessage m) {
        JsonObject customObj;
        try {
            customObj = JsonParser.parseString(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception ex) {
            ex.printStackTrace();
            renderPlaceholderText(m, "[无效的自定义消息]");
            return;
        }

        // type defaults to "unknown" and is matched after lowercasing, while the placeholder shows
        // it as received.
        String type = JsonUtilsKt.getString(customObj, "type", "unknown");
        JsonObject data = JsonUtilsKt.getObject$default(customObj, "data", null, 2, null);

        switch (type.toLowerCase(Locale.ROOT)) {
            case "temp_class":
                renderTempClassroom(m, data);
                break;
            case "cloud_drive_file":
                renderCloudDriveFile(m, data);
                break;
            default:
                renderPlaceholderText(m, "[暂不支持此类型的自定义消息:" + type + "]");
                break;
        }
    }

    /**
     * Decodes the face element's data as UTF-8 to get a name and passes it with the index to
     * EmoticonTabAdapter. The adapter returns an asset path, or null when the emoticon is unknown.
     */
    private void renderFaceMessage(V2TIMMessage m) {
        V2TIMFaceElem faceElem = m.getFaceElem();
        if (faceElem == null) {
            renderPlaceholderText(m, "[异常的表情消息: msg.faceElem == null]");
            return;
        }

        byte[] data = faceElem.getData();
        if (data == null) {
            renderPlaceholderText(m, "[异常的表情消息: msg.faceElem.data == null]");
            return;
        }

        String name = new String(data, StandardCharsets.UTF_8);

        String idx = String.valueOf(faceElem.getIndex());

        String s = EmoticonTabAdapter.Companion.getInstance().findEmoticon(idx, name);

        if (s == null) {
            renderPlaceholderText(m, "[暂不支持此表情:" + idx + "." + name + "]");
            return;
        }

        Uri path = Uri.parse("file:///android_asset/" + s);

        // Emoticons request a fixed 240x240 box. Example with a 1000 px parent (limits 500x500):
        // neither fitImageSize branch applies, so the view stays 240x240.
        fitImageSize(240, 240);

        Glide.with(binding.getRoot()).load(path).into(image);

        showOnlyView(image);
    }


    /**
     * Picks the bubble drawable: none for emoticons, so the picture has no bubble; my-text for the
     * user's own text; my-not-text for the user's other content; other for everyone else. Group
     * tips hide the bubble entirely.
     */
    private void updateBubbleBackground(V2TIMMessage m) {
        bubble.setVisibility(
                m.getElemType() == TYPE_GROUP_TIPS ? View.GONE : View.VISIBLE
        );

        bubble.setBackground(m.getElemType() == TYPE_FACE ? null :

                m.isSelf() && m.getElemType() == TYPE_TEXT ?
                binding.getRoot().getResources().getDrawable(R.drawable.bg_chat_bubble_my_text,
                        binding.getRoot().getContext().getTheme()) :

                m.isSelf() ?
                binding.getRoot().getResources().getDrawable(R.drawable.bg_chat_bubble_my_not_text,
                        binding.getRoot().getContext().getTheme()) :

                binding.getRoot().getResources().getDrawable(R.drawable.bg_chat_bubble_other,
                        binding.getRoot().getContext().getTheme()
                )
        );
    }

    /**
     * The user's own messages mirror the row with RTL, so start-aligned children go to the right
     * edge while the same layout is reused.
     */
    private void renderLayoutDirection(V2TIMMessage m) {
        if (m.isSelf()) {
            itemRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            itemRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Treats null, an empty string, and strings made only of whitespace or Unicode space
     * characters as blank. isSpaceChar also covers no-break spaces, which isWhitespace excludes.
     */
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A blank face URL loads the bundled default avatar. Otherwise the URL loads with the default
     * as its placeholder. Both are circle-cropped, and the avatar is hidden for group tips.
     */
    private void renderAvatar(V2TIMMessage m) {
        avatar.setVisibility(
                m.getElemType() == TYPE_GROUP_TIPS ? View.GONE : View.VISIBLE
        );

        if (isBlank(m.getFaceUrl())) {
            Glide.with(avatar).load(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(avatar);
        } else {
            Glide.with(avatar).load(m.getFaceUrl()).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.default_avatar).into(avatar);
        }
    }

    /**
     * Follows the SDK send status: only sending shows the spinner and percentage, and only failure
     * shows the failed icon. This runs after renderProgress in bind, so the failed icon's
     * visibility set there is replaced here.
     */
    private void renderSendStatus(V2TIMMessage m) {
        switch (m.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                failedIcon.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                failedIcon.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                failedIcon.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                failedIcon.setVisibility(View.GONE);
                break;
        }
    }

    private void renderTime(V2TIMMessage m, V2TIMMessage last) {
        // SDK timestamps are in seconds. The label is hidden when the previous message is at most
        // 300 seconds older. Example: 1000 then 1290 hides it, and 1000 then 1301 shows it.
        if (last != null && m.getTimestamp() - last.getTimestamp() <= 5 * 60) {
            time.setVisibility(View.GONE);
            return;
        }

        time.setVisibility(View.VISIBLE);
        // Converted to milliseconds, the unit formatTime and Calendar use.
        time.setText(formatTime(m.getTimestamp() * 1000));
    }

    private String formatTime(long timestamp) {
        // Days are counted in the default time zone, the same zone the hour, minute and date
        // come from.
        TimeZone tz = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Local day numbers are epoch milliseconds plus the zone offset at that instant, divided
        // by 86400000. Example in UTC+8: a message at 23:30 and a current time of 00:10 the next
        // day are 40 minutes apart, but their day numbers differ by 1, so the yesterday form is
        // used.
        long day1 = (timestamp + tz.getOffset(timestamp)) / (1000 * 60 * 60 * 24);
        long day2 = (now + tz.getOffset(now)) / (1000 * 60 * 60 * 24);

        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);

        String s;
        // The same local day prints HH:mm; the previous day prints the yesterday string and the
        // time; other days this week print a weekday name and the time; anything older prints the
        // full date and time.
        if (day2 - day1 == 0) {
            s = String.format("%02d:%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        } else if (day2 - day1 == 1) {
            s = String.format(binding.getRoot().getResources().getString(R.string.yesterday) + " %02d:%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        } else if (DateUtilsKt.isThisWeek(date)) {
            // The weekday list is indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7
            // (Saturday).
            s = String.format(AppConfigHolder.getInstance().getWeekdayNames().get(date.get(Calendar.DAY_OF_WEEK)) + " %02d:%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        } else {
            // Calendar.MONTH is zero-based, hence the +1.
            s = String.format("%02d-%02d-%02d %02d:%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        }

        return s;
    }

    /**
     * Sets the percentage text only when progress is given; the visibility of the progress views
     * is left to renderSendStatus. The failed icon follows failReason. msgFailTips only affects
     * the result, which is true when any of the three inputs is non-null.
     */
    public boolean renderProgress(Integer progress, Integer failReason, String msgFailTips) {
        if (progress != null) {
            String text = progress + "%";
            progressText.setText(text);
        }
        failedIcon.setVisibility(failReason == null ? View.GONE : View.VISIBLE);

        return progress != null || failReason != null || msgFailTips != null;
    }

    /**
     * Shows the temp-classroom card: it stores the invite code from data for getInviteCode, puts
     * that code into the intro text, and formats the message time the same way as the row header.
     */
    private void renderTempClassroom(V2TIMMessage m, JsonObject data) {
        showOnlyView(tempClassroomLayout);

        inviteCode = JsonUtilsKt.getString$default(data, "invite_code", null, 2, null);

        tempClassroomTime.setText(formatTime(m.getTimestamp() * 1000));

        String introText = binding.getRoot().getResources().getString(R.string.pls_enter_my_temp_classroom) + "邀请码:" + inviteCode;
        tempClassroomIntro.setText(introText);
        tempClassroomIntro.setMaxWidth(getMaxContentWidth());
    }

    /**
     * No listener is set on this button anywhere in this class; it is reached only through this
     * getter.
     */
    public View getEnterTempClassroomButton() {
        return enterTempClassroomButton;
    }

    public ChatItemData getItem() {
        return item;
    }

    public View getFailedIcon() {
        return failedIcon;
    }

    public FrameLayout getBubble() {
        return bubble;
    }

    public ChatItemBinding getBinding() {
        return binding;
    }

    /**
     * Starts WebViewActivity from the holder's context, passing url and title as extras.
     */
    private static void openCoursewarePage(ChatMessageViewHolder holder, String url, String name, View view) {
        Intent intent = new Intent(holder.binding.getRoot().getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        holder.binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * Same target activity and extras as openCoursewarePage, used for pdf and ppt entries.
     */
    private static void openCloudDriveWeb(ChatMessageViewHolder holder, String url, String name, View view) {
        Intent intent = new Intent(holder.binding.getRoot().getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        holder.binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * Starts MediaActivity with the cloud uri as the url extra and the entry name as the title.
     */
    private static void openMediaPlayer(ChatMessageViewHolder holder, String url, String name, View view) {
        Intent intent = new Intent(holder.binding.getRoot().getContext(), MediaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        holder.binding.getRoot().getContext().startActivity(intent);
    }

    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() { }
    }
}
