package com.soldalin.platform.single.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldalin.platform.single.dispatch.ActionDispatcher;
import com.soldalin.platform.single.network.NetworkStatus;
import com.soldalin.platform.single.item.NoticeData;
import com.soldalin.platform.single.item.NoticeItem;
import com.soldalin.platform.single.store.LocalNoticeStore;
import com.soldalin.platform.single.stats.StatsReporter;
import com.soldalin.platform.single.util.AppConfig;
import com.soldalin.platform.single.util.ImageLoaderHolder;
import com.soldalin.platform.single.util.ResourceUtil;
import com.soldalin.platform.single.util.StateChecker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private View noticeView;
    private ImageView iconView;
    private TextView noticeText;
    private ImageView closeView;
    /**
     * Picks the branch in resizeWindow: true aims at about 45% of the display width, false at
     * about 75%.
     */
    private boolean compact = false;
    private NoticeData notice;
    private String noticeContent;
    private String linkUrl;
    private String action;
    /**
     * Refers to the "isShow" preferences file that holds the isView and isInsertView flags.
     */
    private SharedPreferences prefs;


    public NoticeDialog(Context context, NoticeData notice, boolean compact) {
        super(context);
        this.context = context;
        this.compact = compact;
        this.notice = notice;
        this.inflater = LayoutInflater.from(this.context);
        prefs = this.context.getSharedPreferences("isShow",Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isView", true).commit();
        prefs.edit().putBoolean("isInsertView", true).commit();

        // initView ends in bindContent, so this call also shows the dialog unless the content is
        // blank.
        initView(notice);
    }

    /**
     * Package-private accessor for the NoticeData this dialog was built from.
     */
    NoticeData getNotice() {
        return notice;
    }

    /**
     * Copies the notice fields into a new NoticeItem. It is called once for each tagged view, so
     * the text and icon views hold separate objects, and the description that onClick sets on the
     * icon's item leaves the text's item untouched.
     */
    private NoticeItem buildNoticeItem(NoticeData notice) {
        NoticeItem  noticeItem  =  new NoticeItem();
        noticeItem.setNoticeId(notice.getNoticeId());
        noticeItem.setTitle(notice.getTitle());
        noticeItem.setPackageName(notice.getPackageName());
        noticeItem.setAction(notice.getAction());
        noticeItem.setDownloadUrl(notice.getDownloadUrl());
        noticeItem.setIconUrl(notice.getIconUrl());
        noticeItem.setVersion(notice.getVersion());
        noticeItem.setAppSize(notice.getAppSize());
        noticeItem.setDescription(notice.getDescription());
        noticeItem.setAppName(notice.getAppName());
        return noticeItem;
    }

    /**
     * Removes a single trailing CRLF pair. For example, "abc\r\n" has length 5, so the cut index
     * is 3 and "abc" is returned. Text ending in a lone "\n", or with no line break at the end,
     * comes back unchanged.
     */
    public String stripTrailingNewline(String text) {
        int stripTextIndex  =  text.endsWith("\r\n")  ?  text.length()  -  2  :  -1;
        if  (stripTextIndex  !=  -1) {
            return  text.substring(0,stripTextIndex);
        }
        else {
            return text;
        }
    }
    public void resizeWindow() {
        Window window = getWindow();
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Three exact display widths get fixed values; any other width uses the percentage. For
        // example, a 1000 px display gives (int)(1000*0.45) = 450, while exactly 800 gives 400.
        if (compact) { // 小尺寸
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = (int) (d.getWidth() * 0.45);
            if (d.getWidth() == 800) {
                p.width = 400;
            } else if (d.getWidth() == 480) {
                p.width = 270;
            } else if (d.getWidth() == 1196) {
                p.width = 570;
            }
        } else { // 标准尺寸
            // For example, a 1080 px display gives (int)(1080*0.75) = 810, while exactly 480 gives
            // 400 instead of 360.
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = (int) (d.getWidth() * 0.75);
            if (d.getWidth() == 480) {
                p.width = 400;
            } else if (d.getWidth() == 320) {
                p.width = 270;
            } else if (d.getWidth() == 720) {
                p.width = 570;
            }
        }
        window.setAttributes(p);
    }
    public void initView(NoticeData data) {
        // This must run before setContentView, because a window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The global AppConfig.layoutType selects the layout: 1 gives bd_notice_view and any other
        // value gives xl_notice_view. Both layouts need the three ids looked up below.
        if (AppConfig.layoutType  ==  1) {
            noticeView  =  inflater.inflate(ResourceUtil.getLayoutId(
                    context, "bd_notice_view"), null);
        } else {
            noticeView  =  inflater.inflate(ResourceUtil.getLayoutId(
                    context, "xl_notice_view"), null);
        }


        noticeText = noticeView.findViewById(ResourceUtil.getId(
                context, "tv_notice_des"));
        closeView = noticeView.findViewById(ResourceUtil.getId(context, "iv_notice_close"));
        iconView = noticeView.findViewById(ResourceUtil.getId(context, "iv_notice_icon"));
        // The dialog handles all three clicks itself and tells them apart by view id in onClick.
        // The tags carry the NoticeItem used for reporting and storing.
        noticeText.setOnClickListener(this);
        noticeText.setTag(buildNoticeItem(data));
        closeView.setOnClickListener(this);
        iconView.setOnClickListener(this);
        iconView.setTag(buildNoticeItem(data));
        setContentView(noticeView);
        bindContent(data);
    }

    public void loadImage(String url, ImageView imageView) {
        // With no network nothing is requested and the view keeps its current image. A null loader
        // is also skipped.
        if (NetworkStatus.isNetworkAvailable()) {
            ImageLoader iml  =  ImageLoaderHolder.getInstance().getImageLoader();
            if  (iml  !=  null) {
                iml.displayImage(url, imageView);
            }
        }
    }

    public  String  extractUrl(String  source)  {
        StringBuffer  linkUrl  =  new  StringBuffer(); //  取第一个匹配得到的链接
        Pattern  pattern  = Pattern.compile("(?i)http://[^\\s\u4e00-\u9fa5]+"); //  正则表达式

        Matcher  matcher  = pattern.matcher(source);
        if  (matcher.find()) { //  查找符合格式的字符串
            linkUrl.append(matcher.group());
        }
        return linkUrl.toString().trim();
    }

    public void dismissNotice() {
        // The flags are cleared only while the dialog is showing; on a hidden dialog this call
        // does nothing.
        if (isShowing()) {
            prefs.edit().putBoolean("isView", false).commit();
            prefs.edit().putBoolean("isInsertView",false).commit();
            dismiss();
        }
    }
    /**
     * Both branches show the text first. They differ only in whether the icon is loaded from its
     * URL or set to the bundled notice_normal drawable.
     */
    public void bindContent(NoticeData data) {
        /* 检测网络是否可用 */
        if (NetworkStatus.isNetworkAvailable()) {
            showNotice(data);
            loadIconImage(data);
        } else {
            showNotice(data);
            showDefaultIcon(data);
        }
    }
    public void showNotice(NoticeData data) {
        int  type  =  data.getType();
        noticeContent  =  data.getContent().trim();
        // When the content is blank after trimming, processing stops here: the dialog is not
        // shown, nothing is reported, and linkUrl and action keep their previous values.
        if (noticeContent.equals("")  ||  noticeContent  ==  null) {
            return;
        }
        /* 检测content里是否存在链接 */
        linkUrl  =  extractUrl(noticeContent);
        action  =  data.getAction().trim();
        // Type 0 hides the icon and types 1 and 2 show it; any other type leaves the layout's
        // visibility. The icon step that runs after this can still hide the icon when its URL is
        // empty.
        if  (type  ==  0) {
            noticeText.setText(noticeContent);
            iconView.setVisibility(View.GONE);
        }  else  if  (type  ==  1)  {
            noticeText.setText(noticeContent);
            iconView.setVisibility(View.VISIBLE);
        }  else  if  (type  ==  2)  {
            noticeText.setText(noticeContent);
            iconView.setVisibility(View.VISIBLE);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //  设置window背景
        // Because the dialog cannot be cancelled, the only ways out are the close view and the
        // click paths that dismiss it.
        setCancelable(false);//  设置是否能通过点击返回键或点击窗口外部取消
        resizeWindow(); //  动态取窗口大小
        show(); // 展示window
        /* 公告统计 */
        StatsReporter.getInstance().report("notice_show", data.getNoticeId(), "", 1);
    }

    public void loadIconImage(NoticeData data) {
        // A non-empty URL is scaled to fill the view and loaded through loadImage; an empty URL
        // hides the icon.
        if (!data.getIconUrl().equals("")) {
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(data.getIconUrl(), iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
    public void showDefaultIcon(NoticeData data) {
        if (!data.getIconUrl().equals("")) {
            iconView.setImageResource(ResourceUtil.getDrawableId(context, "notice_normal"));
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        int id  =  v.getId();
        // Ids are resolved by name on each click and compared against the same names initView
        // used.
        if (id  ==  ResourceUtil.getId(context,  "tv_notice_des")) {
            // A text click with no link does nothing and leaves the dialog open. With a link, it
            // reports notice_pv, opens the link through ACTION_VIEW, and then dismisses.
            if (linkUrl.equals("")  ||  linkUrl  ==  null) {
                return;
            }
            NoticeItem noticeItem  =  (NoticeItem)v.getTag();
            /* 公告统计 */
            StatsReporter.getInstance().report("notice_pv", noticeItem.getNoticeId(), "", 1);
            Intent noticeLink  =  new  Intent(Intent.ACTION_VIEW);
            noticeLink.setData(Uri.parse(linkUrl));
            context.startActivity(noticeLink);
            dismissNotice();
        } else if  (id  ==  ResourceUtil
                .getId(context,  "iv_notice_close")) {
            dismissNotice();
        } else if (id  ==  ResourceUtil.getId(context, "iv_notice_icon")) {
            // Jump type 1 hands the dialog to ActionDispatcher in a NoticeActionTask and then
            // dismisses. Any other type falls through to the link or the stored action.
            if (notice.getJumpType() == 1) {
                ActionDispatcher.getInstance().dispatch(new NoticeActionTask(this));
                dismissNotice();
            } else {
                // With no action, this behaves like a text click and opens linkUrl if there is
                // one.
                if (action.equals("") || action == null) {
                    if (linkUrl.equals("") || linkUrl == null) {
                        return;
                    }
                    /* 公告统计 */
                    NoticeItem noticeItem = (NoticeItem) v.getTag();
                    StatsReporter.getInstance().report("notice_pv", noticeItem.getNoticeId(), "", 1);
                    Intent noticeLink = new Intent(Intent.ACTION_VIEW);
                    noticeLink.setData(Uri.parse(linkUrl));
                    context.startActivity(noticeLink);
                    dismissNotice();
                } else {
                    if (v.getTag() instanceof NoticeItem) {
                        // While StateChecker reports busy, the click is ignored and the dialog
                        // stays up.
                        if (StateChecker.isBusy() == false) {
                            // Clears the flags and calls dismiss() directly, so the later
                            // dismissNotice acts only if the dialog is somehow still showing.
                            prefs.edit().putBoolean("isView", false).commit();
                            prefs.edit().putBoolean("isInsertView",false).commit();
                            dismiss();
                            NoticeItem noticeItem = (NoticeItem) v.getTag();
                            LocalNoticeStore noticeStore = LocalNoticeStore.getInstance();
                            // The item is inserted and saved only when isInserted returns false
                            // for these fields together with AppConfig.storeMode.
                            boolean isInserted = noticeStore.isInserted(context, noticeItem.getNoticeId(), noticeItem.getPackageName(), noticeItem.getDownloadUrl(), noticeItem.getAppName(), noticeItem.getVersion(), AppConfig.storeMode);
                            if (!isInserted) {
                                // The stored description is the notice content with one trailing
                                // CRLF removed, and it replaces the copied description.
                                noticeItem.setDescription(stripTrailingNewline(noticeContent));
                                noticeStore.insert(null, noticeItem, false);
                                noticeStore.save(context);
                            }
                            dismissNotice();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the width on every focus change, before the superclass handles the change.
        resizeWindow();
        super.onWindowFocusChanged(hasFocus);
    }
}
