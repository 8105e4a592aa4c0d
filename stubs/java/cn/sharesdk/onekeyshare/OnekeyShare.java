/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, not served by any registry):
 * shares a title, text and link through the platform's ACTION_SEND chooser.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Collects what to share; {@link #show(Context)} sends the title as the subject and the text
 * followed by the link as the text. The image URL, comment, site and SSO setting concern the
 * social platforms' own screens and are only kept.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Opens the share chooser. */
    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (link != null) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
