/*
 * Describes one theme. It holds per-screen sections (action bar, toolbar, tab bar, home,
 * conversation) with colour strings and a backgroundMedia value, plus runtime state such as the
 * theme folder, edited wallpaper files and an MD5. Fields marked @Expose are the ones Gson maps
 * under their @SerializedName keys when its builder excludes unexposed fields, while Java
 * serialization still carries the rest. getMediaType classifies a backgroundMedia string by file
 * suffix or colour format, and the home and conversation getters use that type to resolve a file
 * path under themePath or a colour. compareTo orders themes by that folder's name and modification
 * time.
 */
package com.solrovex.theme.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solrovex.util.ResourceUtils;

import java.io.File;

public class Theme extends BaseModel implements Comparable<Theme> {
    /**
     * Values returned by getMediaType; every section's backgroundType defaults to 1, the colour
     * type.
     */
    public static final int MEDIA_TYPE_COLOR = 1;
    public static final int MEDIA_TYPE_DEFAULT = 0;
    public static final int MEDIA_TYPE_GIF = 3;
    public static final int MEDIA_TYPE_IMAGE = 2;
    public static final int MEDIA_TYPE_VIDEO = 4;
    public static final int PLACEHOLDER_TYPE_CLOSE = 0;
    public static final int PLACEHOLDER_TYPE_OPEN_GALLERY = 1;
    public static final String TRANSPARENT = "#00000000";
    @Expose
    @SerializedName("actionBar")
    public ActionBar actionBar;
    @Expose
    @SerializedName("author")
    public String author;
    @Expose
    @SerializedName("conversation")
    public Conversation conversation;
    @Expose
    @SerializedName("home")
    public Home home;
    @Expose
    @SerializedName("isImmersive")
    public boolean isImmersive;
    public boolean isThemeSelected;
    public boolean isVideoCallSelected;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Set only by the constructors: -1 from the no-argument one, otherwise the value passed to
     * Theme(int).
     */
    public int placeholderType;
    public String themeConversationWallPaperFile;
    public String themeHomeWallPaperFile;
    /**
     * Folder that image and GIF backgrounds are resolved against, and whose name and modification
     * time drive compareTo.
     */
    public String themePath;
    @Expose
    @SerializedName("toolBar")
    public ToolBar toolBar;
    @Expose
    @SerializedName("tabBar")
    public TabBar tabBar;
    private String fileMd5 = "";
    /**
     * When true, a non-empty themeHomeWallPaperFile or themeConversationWallPaperFile overrides
     * backgroundMedia in getHomeMedia and getConversationMedia.
     */
    public boolean isEdited;

    /**
     * Header colours; backgroundType starts as the colour type, so getTintColor returns
     * backgroundMedia until the type is changed.
     */
    public static class ActionBar extends BaseModel {
        @Expose
        public String backgroundMedia = ResourceUtils.getColor("material_deep_teal_500");
        @Expose
        public int backgroundType = 1;
        @Expose
        public String iconColor = ResourceUtils.getColor("white");
        @Expose
        public String textColor = ResourceUtils.getColor("white");

        public ActionBar() {
        }

        /**
         * The colour that tints controls: backgroundMedia for a colour bar, teal for an image bar.
         */
        public String getTintColor() {
            return backgroundType == MEDIA_TYPE_COLOR ? backgroundMedia : ResourceUtils.getColor("material_deep_teal_500");
        }
    }

    /**
     * Same defaults as ActionBar, without a tint helper.
     */
    public static class ToolBar extends BaseModel {
        @Expose
        public String backgroundMedia = ResourceUtils.getColor("material_deep_teal_500");
        @Expose
        public int backgroundType = 1;
        @Expose
        public String iconColor = ResourceUtils.getColor("white");
        @Expose
        public String textColor = ResourceUtils.getColor("white");

        public ToolBar() {
        }
    }

    public static class TabBar extends BaseModel {
        @Expose
        public String backgroundMedia = ResourceUtils.getColor("material_deep_teal_500");
        @Expose
        public int backgroundType = 1;
        @Expose
        public String iconColor = ResourceUtils.getColor("white_alpha_60");
        @Expose
        public String iconSelectedColor = ResourceUtils.getColor("white");
        /**
         * The only tab bar colour with no default; it stays null unless set or present in the
         * data.
         */
        @Expose
        public String indicatorColor;
        @Expose
        public String msgCountBgColor = ResourceUtils.getColor("white");
        @Expose
        public String msgCountTextColor = ResourceUtils.getColor("material_deep_teal_500");
        @Expose
        public String textColor = ResourceUtils.getColor("white_alpha_60");
        @Expose
        public String textSelectedColor = ResourceUtils.getColor("white");

        public TabBar() {
        }
    }

    /**
     * Unlike the other sections, Home sets its defaults in the constructor, and
     * conversationsRowColor gets none.
     */
    public static class Home extends BaseModel {
        @Expose
        public String backgroundMedia;
        @Expose
        public int backgroundType;
        @Expose
        public String conversationsRowColor;

        public Home() {
            this.backgroundMedia = ResourceUtils.getColor("white");
            this.backgroundType = 1;
        }

        /**
         * Takes all three values as given, with no check that backgroundType agrees with the media
         * string.
         */
        public Home(String backgroundMedia, String conversationsRowColor, int backgroundType) {
            this.backgroundMedia = backgroundMedia;
            this.conversationsRowColor = conversationsRowColor;
            this.backgroundType = backgroundType;
        }

        public String getBackgroundMedia() {
            return this.backgroundMedia;
        }

        public int getBackgroundType() {
            return this.backgroundType;
        }

        public String getConversationsRowColor() {
            return this.conversationsRowColor;
        }

        public void setBackgroundMedia(String backgroundMedia) {
            this.backgroundMedia = backgroundMedia;
        }

        public void setBackgroundType(int backgroundType) {
            this.backgroundType = backgroundType;
        }

        public void setConversationsRowColor(String conversationsRowColor) {
            this.conversationsRowColor = conversationsRowColor;
        }
    }

    public static class Conversation extends BaseModel {
        @Expose
        public String backgroundMedia = ResourceUtils.getColor("white");
        @Expose
        public int backgroundType = 1;
        @Expose
        public String inputVoiceIconBgColor = ResourceUtils.getColor("material_deep_teal_500");

        public Conversation() {
        }
    }

    /**
     * Every section starts non-null with its default colours; when Gson builds a Theme through
     * this constructor, sections absent from the JSON keep them.
     */
    public Theme() {
        this.actionBar = new ActionBar();
        this.toolBar = new ToolBar();
        this.tabBar = new TabBar();
        this.home = new Home();
        this.conversation = new Conversation();
        this.isImmersive = false;
        this.placeholderType = -1;
    }

    public Theme(int placeholderType) {
        this.placeholderType = placeholderType;
        this.actionBar = new ActionBar();
        this.toolBar = new ToolBar();
        this.tabBar = new TabBar();
        this.home = new Home();
        this.conversation = new Conversation();
        this.isImmersive = false;
    }

    /**
     * Suffix tests run first on the lower-cased string, so "Bg.PNG" gives IMAGE and "clip.mp4"
     * gives VIDEO. Otherwise a string starting with "#" counts as a colour only at length 7 or 9,
     * so "#00897B" and "#FF00897B" give COLOR while "#FFF" gives DEFAULT; hex digits are not
     * checked. Null or empty input gives DEFAULT.
     */
    private int getMediaType(String media) {
        if (TextUtils.isEmpty(media)) {
            return MEDIA_TYPE_DEFAULT;
        }
        if (media.toLowerCase().endsWith(".jpg") || media.toLowerCase().endsWith(".jpeg") || media.toLowerCase().endsWith(".png") || media.toLowerCase().endsWith(".webp")) {
            return MEDIA_TYPE_IMAGE;
        }
        if (media.toLowerCase().endsWith(".gif")) {
            return MEDIA_TYPE_GIF;
        }
        if (media.toLowerCase().endsWith(".mp4")) {
            return MEDIA_TYPE_VIDEO;
        }
        return (!media.toLowerCase().startsWith("#") || (media.length() != 9 && media.length() != 7)) ? MEDIA_TYPE_DEFAULT : MEDIA_TYPE_COLOR;
    }

    @Override
    public int compareTo(Theme theme) {
        if (getThemePath().equalsIgnoreCase(theme.getThemePath())) {
            return 0;
        }
        // A path ending in "tmp" sorts before a theme whose path does not.
        if (getThemePath().endsWith("tmp") != theme.getThemePath().endsWith("tmp")) {
            return getThemePath().endsWith("tmp") ? -1 : 1;
        }
        // Newer files sort first. lastModified is 0 for a missing file, so those sort after
        // existing ones. Equal times compare as 0.
        return Long.compare(theme.getLocalThemeCreateTime(), getLocalThemeCreateTime());
    }

    /**
     * Each predicate recomputes the type from the current backgroundMedia, so results follow later
     * edits.
     */
    public boolean conversationBgIsColor() {
        return getConversationBgMediaType() == MEDIA_TYPE_COLOR;
    }

    public boolean conversationBgIsDefault() {
        return getConversationBgMediaType() == MEDIA_TYPE_DEFAULT;
    }

    public boolean conversationBgIsGif() {
        return getConversationBgMediaType() == MEDIA_TYPE_GIF;
    }

    public boolean conversationBgIsImage() {
        return getConversationBgMediaType() == MEDIA_TYPE_IMAGE;
    }

    public boolean conversationBgIsVideo() {
        return getConversationBgMediaType() == MEDIA_TYPE_VIDEO;
    }

    /**
     * A null conversation section counts as DEFAULT.
     */
    public int getConversationBgMediaType() {
        if (this.conversation != null) {
            return getMediaType(this.conversation.backgroundMedia);
        }
        return MEDIA_TYPE_DEFAULT;
    }

    /**
     * When isEdited is set, a non-empty edited wallpaper file is returned first. Otherwise image
     * or GIF media give a path under themePath, so themePath "t" and "bg.jpg" give "t/bg.jpg", and
     * a colour gives the colour string itself. Video media, default media and a null section give
     * an empty string.
     */
    public String getConversationMedia() {
        if (this.isEdited && !TextUtils.isEmpty(this.themeConversationWallPaperFile)) {
            return this.themeConversationWallPaperFile;
        }
        if (this.conversation == null) {
            return "";
        }
        if (conversationBgIsImage() || conversationBgIsGif()) {
            return getThemePath() + "/" + this.conversation.backgroundMedia;
        }
        if (conversationBgIsColor()) {
            return this.conversation.backgroundMedia;
        }
        return "";
    }

    public int getHomeBgMediaType() {
        if (this.home != null) {
            return getMediaType(this.home.backgroundMedia);
        }
        return MEDIA_TYPE_DEFAULT;
    }

    /**
     * Same resolution order as getConversationMedia, using the home section and
     * themeHomeWallPaperFile.
     */
    public String getHomeMedia() {
        if (this.isEdited && !TextUtils.isEmpty(this.themeHomeWallPaperFile)) {
            return this.themeHomeWallPaperFile;
        }
        if (this.home == null) {
            return "";
        }
        if (homeBgIsImage() || homeBgIsGif()) {
            return getThemePath() + "/" + this.home.backgroundMedia;
        }
        if (homeBgIsColor()) {
            return this.home.backgroundMedia;
        }
        return "";
    }

    /**
     * Reads the filesystem on every call, once for each side of every compareTo.
     */
    public long getLocalThemeCreateTime() {
        return new File(getThemePath()).lastModified();
    }

    public String getThemeConversationWallPaperFile() {
        return this.themeConversationWallPaperFile;
    }

    public String getThemeFileMd5() {
        return this.fileMd5;
    }

    public String getThemeHomeWallPaperFile() {
        return this.themeHomeWallPaperFile;
    }

    public String getThemePath() {
        return this.themePath;
    }

    public boolean homeBgIsColor() {
        return getHomeBgMediaType() == MEDIA_TYPE_COLOR;
    }

    public boolean homeBgIsDefault() {
        return getHomeBgMediaType() == MEDIA_TYPE_DEFAULT;
    }

    public boolean homeBgIsGif() {
        return getHomeBgMediaType() == MEDIA_TYPE_GIF;
    }

    public boolean homeBgIsImage() {
        return getHomeBgMediaType() == MEDIA_TYPE_IMAGE;
    }

    public boolean homeBgIsVideo() {
        return getHomeBgMediaType() == MEDIA_TYPE_VIDEO;
    }

    public boolean isImmersive() {
        return this.isImmersive;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setImmersive(boolean isImmersive) {
        this.isImmersive = isImmersive;
    }

    public void setThemeConversationWallPaperFile(String themeConversationWallPaperFile) {
        this.themeConversationWallPaperFile = themeConversationWallPaperFile;
    }

    public void setThemeHomeWallPaperFile(String themeHomeWallPaperFile) {
        this.themeHomeWallPaperFile = themeHomeWallPaperFile;
    }

    public void setThemePath(String themePath) {
        this.themePath = themePath;
    }
}
