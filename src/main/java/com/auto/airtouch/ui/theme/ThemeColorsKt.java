package com.auto.airtouch.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Metadata;

@Metadata(d1 = {"\0\t\n\u0002\u0018\u0002\n\u0003\b\u0088\u0001\"\u001a\u0010\u0005\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u001a\u0010\b\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0002\u001a\u0004\b\u0007\u0010\u0004\"\u001a\u0010\u000b\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\t\u0010\u0002\u001a\u0004\b\n\u0010\u0004\"\u001a\u0010\u000e\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\f\u0010\u0002\u001a\u0004\b\r\u0010\u0004\"\u001a\u0010\u0011\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0002\u001a\u0004\b\u0010\u0010\u0004\"\u001a\u0010\u0014\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0012\u0010\u0002\u001a\u0004\b\u0013\u0010\u0004\"\u001a\u0010\u0017\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0015\u0010\u0002\u001a\u0004\b\u0016\u0010\u0004\"\u001a\u0010\u001a\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0018\u0010\u0002\u001a\u0004\b\u0019\u0010\u0004\"\u001a\u0010\u001c\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u001b\u0010\u0002\u001a\u0004\b\u0006\u0010\u0004\"\u001a\u0010\u001e\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u001d\u0010\u0002\u001a\u0004\b\t\u0010\u0004\"\u001a\u0010 \u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u001f\u0010\u0002\u001a\u0004\b\f\u0010\u0004\"\u001a\u0010\"\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b!\u0010\u0002\u001a\u0004\b\u0012\u0010\u0004\"\u001a\u0010$\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b#\u0010\u0002\u001a\u0004\b\u0001\u0010\u0004\"\u001a\u0010&\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b%\u0010\u0002\u001a\u0004\b\u0018\u0010\u0004\"\u001a\u0010(\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b'\u0010\u0002\u001a\u0004\b\u000f\u0010\u0004\"\u001a\u0010*\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b)\u0010\u0002\u001a\u0004\b\u0015\u0010\u0004\"\u001a\u0010,\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b+\u0010\u0002\u001a\u0004\b\u001b\u0010\u0004\"\u001a\u0010/\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b-\u0010\u0002\u001a\u0004\b.\u0010\u0004\"\u001a\u00102\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b0\u0010\u0002\u001a\u0004\b1\u0010\u0004\"\u001a\u00104\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b.\u0010\u0002\u001a\u0004\b3\u0010\u0004\"\u001a\u00106\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b3\u0010\u0002\u001a\u0004\b5\u0010\u0004\"\u001a\u00109\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b7\u0010\u0002\u001a\u0004\b8\u0010\u0004\"\u001a\u0010;\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b:\u0010\u0002\u001a\u0004\b:\u0010\u0004\"\u001a\u0010>\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b<\u0010\u0002\u001a\u0004\b=\u0010\u0004\"\u001a\u0010A\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b?\u0010\u0002\u001a\u0004\b@\u0010\u0004\"\u001a\u0010C\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bB\u0010\u0002\u001a\u0004\b<\u0010\u0004\"\u001a\u0010E\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bD\u0010\u0002\u001a\u0004\bD\u0010\u0004\"\u001a\u0010H\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bF\u0010\u0002\u001a\u0004\bG\u0010\u0004\"\u001a\u0010J\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b@\u0010\u0002\u001a\u0004\bI\u0010\u0004\"\u001a\u0010K\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b5\u0010\u0002\u001a\u0004\b7\u0010\u0004\"\u001a\u0010M\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b8\u0010\u0002\u001a\u0004\bL\u0010\u0004\"\u001a\u0010N\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b1\u0010\u0002\u001a\u0004\b\u0002\u0010\u0004\"\u001a\u0010O\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bG\u0010\u0002\u001a\u0004\bF\u0010\u0004\"\u001a\u0010Q\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bI\u0010\u0002\u001a\u0004\bP\u0010\u0004\"\u001a\u0010S\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bP\u0010\u0002\u001a\u0004\bR\u0010\u0004\"\u001a\u0010T\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0002\u0010\u0002\u001a\u0004\bB\u0010\u0004\"\u001a\u0010U\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b=\u0010\u0002\u001a\u0004\b?\u0010\u0004\"\u001a\u0010W\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bR\u0010\u0002\u001a\u0004\bV\u0010\u0004\"\u001a\u0010Y\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bL\u0010\u0002\u001a\u0004\bX\u0010\u0004\"\u001a\u0010[\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bV\u0010\u0002\u001a\u0004\bZ\u0010\u0004\"\u001a\u0010]\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0002\u001a\u0004\b\\\u0010\u0004\"\u001a\u0010_\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0010\u0010\u0002\u001a\u0004\b^\u0010\u0004\"\u001a\u0010a\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0019\u0010\u0002\u001a\u0004\b`\u0010\u0004\"\u001a\u0010c\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0016\u0010\u0002\u001a\u0004\bb\u0010\u0004\"\u001a\u0010e\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\n\u0010\u0002\u001a\u0004\bd\u0010\u0004\"\u001a\u0010g\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0002\u001a\u0004\bf\u0010\u0004\"\u001a\u0010i\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\r\u0010\u0002\u001a\u0004\bh\u0010\u0004\"\u001a\u0010k\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0007\u0010\u0002\u001a\u0004\bj\u0010\u0004\"\u001a\u0010n\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bl\u0010\u0002\u001a\u0004\bm\u0010\u0004\"\u001a\u0010p\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bm\u0010\u0002\u001a\u0004\bo\u0010\u0004\"\u001a\u0010r\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bq\u0010\u0002\u001a\u0004\bq\u0010\u0004\"\u001a\u0010t\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bs\u0010\u0002\u001a\u0004\bl\u0010\u0004\"\u001a\u0010v\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bu\u0010\u0002\u001a\u0004\bs\u0010\u0004\"\u001a\u0010w\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bo\u0010\u0002\u001a\u0004\bu\u0010\u0004\"\u001a\u0010y\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b^\u0010\u0002\u001a\u0004\bx\u0010\u0004\"\u001a\u0010{\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bd\u0010\u0002\u001a\u0004\bz\u0010\u0004\"\u001a\u0010}\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bX\u0010\u0002\u001a\u0004\b|\u0010\u0004\"\u001a\u0010~\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bZ\u0010\u0002\u001a\u0004\b\u001f\u0010\u0004\"\u001a\u0010\u007f\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bj\u0010\u0002\u001a\u0004\b#\u0010\u0004\"\u001b\u0010\u0080\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bf\u0010\u0002\u001a\u0004\b'\u0010\u0004\"\u001b\u0010\u0081\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bh\u0010\u0002\u001a\u0004\b+\u0010\u0004\"\u001b\u0010\u0082\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bb\u0010\u0002\u001a\u0004\b!\u0010\u0004\"\u001b\u0010\u0083\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b`\u0010\u0002\u001a\u0004\b0\u0010\u0004\"\u001b\u0010\u0084\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\\\u0010\u0002\u001a\u0004\b%\u0010\u0004\"\u001b\u0010\u0085\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bz\u0010\u0002\u001a\u0004\b-\u0010\u0004\"\u001b\u0010\u0086\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b|\u0010\u0002\u001a\u0004\b)\u0010\u0004\"\u001b\u0010\u0087\u0001\u001a\u00020\08\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\bx\u0010\u0002\u001a\u0004\b\u001d\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0088\u0001"}, d2 = {"Landroidx/compose/ui/graphics/Color;",
        "a", "J", "T", "()J", "Purple80", "b", "V", "PurpleGrey80", "c", "S", "Purple40", "d", "U", "PurpleGrey40", "e",
        "P", "Pink80", "f", "O", "Pink40", "g", "R", "PinkFF", "h", "Q", "PinkFE", "i", "Black10", "j", "Black14", "k",
        "Black16", "l", "Black1A", "m", "Black", "n", "Black27", "o", "Black19", "p", "Black1D", "q", "Black4A", "r",
        "t", "Green", "s", "F", "Green43", "u", "Green00", "D", "Green39", "v", "E", "Green41", "w", "Green05", "x",
        "K", "Green9D", "y", "C", "Green30", "z", "Green06", "A", "Green0F", "B", "G", "Green52", "H", "Green7D",
        "Green02", "M", "GreenC8", "Green90", "Green18", "I", "Green8C", "L", "GreenBE", "Green0D", "Green09", "N",
        "GreenE4", "e0", "WhiteE6", "f0", "WhiteEE", "l0", "WhiteFA", "c0", "White", "k0", "WhiteF8", "j0", "WhiteF6",
        "d0", "WhiteE5", "h0", "WhiteF3", "i0", "WhiteF4", "g0", "WhiteF0", "W", "X", "RedE6", "b0", "RedFa", "Y",
        "RedF8", "Z", "RedCB", "a0", "RedF9", "RedFF", "o0", "YellowFF", "m0", "YellowA7", "n0", "YellowFD", "Gray",
        "GrayA0", "GrayEF", "GrayF2", "Gray99", "GrayFA", "GrayA3", "GrayF5", "GrayF1", "BlueBE", "app_onlineRelease"}, k = 2, mv = {1,
        8, 0})
public final class ThemeColorsKt {
    private static final long Purple80 = ColorKt.Color(4291869951L);
    private static final long PurpleGrey80 = ColorKt.Color(4291609308L);
    private static final long Purple40 = ColorKt.Color(4284895396L);
    private static final long PurpleGrey40 = ColorKt.Color(4284636017L);
    private static final long Pink80 = ColorKt.Color(4293900488L);
    private static final long Pink40 = ColorKt.Color(4286403168L);
    private static final long PinkFF = ColorKt.Color(4294962922L);
    private static final long PinkFE = ColorKt.Color(4294856752L);
    private static final long Black10 = ColorKt.Color(4279242768L);
    private static final long Black14 = ColorKt.Color(4279505940L);
    private static final long Black16 = ColorKt.Color(4279637526L);
    private static final long Black1A = ColorKt.Color(4279901725L);
    private static final long Black = ColorKt.Color(4278190080L);
    private static final long Black27 = ColorKt.Color(4280756007L);
    private static final long Black19 = ColorKt.Color(4279834905L);
    private static final long Black1D = ColorKt.Color(4280098077L);
    private static final long Black4A = ColorKt.Color(4283058762L);
    private static final long Green = ColorKt.Color(4288740802L);
    private static final long Green43 = ColorKt.Color(4282646417L);
    private static final long Green00 = ColorKt.Color(4278218050L);
    private static final long Green39 = ColorKt.Color(4281981564L);
    private static final long Green41 = ColorKt.Color(4282515343L);
    private static final long Green05 = ColorKt.Color(4278583268L);
    private static final long Green9D = ColorKt.Color(4288544192L);
    private static final long Green30 = ColorKt.Color(4281390452L);
    private static final long Green06 = ColorKt.Color(4278639963L);
    private static final long Green0F = ColorKt.Color(4279217805L);
    private static final long Green52 = ColorKt.Color(4283629549L);
    private static final long Green7D = ColorKt.Color(4286445201L);
    private static final long Green02 = ColorKt.Color(4278369137L);
    private static final long GreenC8 = ColorKt.Color(4291361702L);
    private static final long Green90 = ColorKt.Color(4287692661L);
    private static final long Green18 = ColorKt.Color(4279790394L);
    private static final long Green8C = ColorKt.Color(4287429757L);
    private static final long GreenBE = ColorKt.Color(4290697936L);
    private static final long Green0D = ColorKt.Color(4279096415L);
    private static final long Green09 = ColorKt.Color(4278230880L);
    private static final long GreenE4 = ColorKt.Color(4293197807L);
    private static final long WhiteE6 = ColorKt.Color(4293322470L);
    private static final long WhiteEE = ColorKt.Color(4293848814L);
    private static final long WhiteFA = ColorKt.Color(4294244598L);
    private static final long White = ColorKt.Color(4294967295L);
    private static final long WhiteF8 = ColorKt.Color(4294506744L);
    private static final long WhiteF6 = ColorKt.Color(4294377467L);
    private static final long WhiteE5 = ColorKt.Color(4293254364L);
    private static final long WhiteF3 = ColorKt.Color(4294177779L);
    private static final long WhiteF4 = ColorKt.Color(4294244088L);
    private static final long WhiteF0 = ColorKt.Color(4293983476L);
    private static final long RedE6 = ColorKt.Color(4293311676L);
    private static final long RedFa = ColorKt.Color(4294599524L);
    private static final long RedF8 = ColorKt.Color(4294459457L);
    private static final long RedCB = ColorKt.Color(4291534189L);
    private static final long RedF9 = ColorKt.Color(4294529601L);
    private static final long RedFF = ColorKt.Color(4294938892L);
    private static final long YellowFF = ColorKt.Color(4294962593L);
    private static final long YellowA7 = ColorKt.Color(4289165834L);
    private static final long YellowFD = ColorKt.Color(4294833099L);
    private static final long Gray = ColorKt.Color(4294375158L);
    private static final long GrayA0 = ColorKt.Color(4288722863L);
    private static final long GrayEF = ColorKt.Color(4293914607L);
    private static final long GrayF2 = ColorKt.Color(4294111986L);
    private static final long Gray99 = ColorKt.Color(4288256409L);
    private static final long GrayFA = ColorKt.Color(4294638330L);
    private static final long GrayA3 = ColorKt.Color(4288914852L);
    private static final long GrayF5 = ColorKt.Color(4294309883L);
    private static final long GrayF1 = ColorKt.Color(4294046193L);
    private static final long BlueBE = ColorKt.Color(4290697983L);

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPink80() {
        return Pink80;
    }

    public static final long getPink40() {
        return Pink40;
    }

    public static final long getPinkFF() {
        return PinkFF;
    }

    public static final long getPinkFE() {
        return PinkFE;
    }

    public static final long getBlack10() {
        return Black10;
    }

    public static final long getBlack14() {
        return Black14;
    }

    public static final long getBlack16() {
        return Black16;
    }

    public static final long getBlack1A() {
        return Black1A;
    }

    public static final long getBlack() {
        return Black;
    }

    public static final long getBlack27() {
        return Black27;
    }

    public static final long getBlack19() {
        return Black19;
    }

    public static final long getBlack1D() {
        return Black1D;
    }

    public static final long getBlack4A() {
        return Black4A;
    }

    public static final long getGreen() {
        return Green;
    }

    public static final long getGreen43() {
        return Green43;
    }

    public static final long getGreen00() {
        return Green00;
    }

    public static final long getGreen39() {
        return Green39;
    }

    public static final long getGreen41() {
        return Green41;
    }

    public static final long getGreen05() {
        return Green05;
    }

    public static final long getGreen9D() {
        return Green9D;
    }

    public static final long getGreen30() {
        return Green30;
    }

    public static final long getGreen06() {
        return Green06;
    }

    public static final long getGreen0F() {
        return Green0F;
    }

    public static final long getGreen52() {
        return Green52;
    }

    public static final long getGreen7D() {
        return Green7D;
    }

    public static final long getGreen02() {
        return Green02;
    }

    public static final long getGreenC8() {
        return GreenC8;
    }

    public static final long getGreen90() {
        return Green90;
    }

    public static final long getGreen18() {
        return Green18;
    }

    public static final long getGreen8C() {
        return Green8C;
    }

    public static final long getGreenBE() {
        return GreenBE;
    }

    public static final long getGreen0D() {
        return Green0D;
    }

    public static final long getGreen09() {
        return Green09;
    }

    public static final long getGreenE4() {
        return GreenE4;
    }

    public static final long getWhiteE6() {
        return WhiteE6;
    }

    public static final long getWhiteEE() {
        return WhiteEE;
    }

    public static final long getWhiteFA() {
        return WhiteFA;
    }

    public static final long getWhite() {
        return White;
    }

    public static final long getWhiteF8() {
        return WhiteF8;
    }

    public static final long getWhiteF6() {
        return WhiteF6;
    }

    public static final long getWhiteE5() {
        return WhiteE5;
    }

    public static final long getWhiteF3() {
        return WhiteF3;
    }

    public static final long getWhiteF4() {
        return WhiteF4;
    }

    public static final long getWhiteF0() {
        return WhiteF0;
    }

    public static final long getRedE6() {
        return RedE6;
    }

    public static final long getRedFa() {
        return RedFa;
    }

    public static final long getRedF8() {
        return RedF8;
    }

    public static final long getRedCB() {
        return RedCB;
    }

    public static final long getRedF9() {
        return RedF9;
    }

    public static final long getRedFF() {
        return RedFF;
    }

    public static final long getYellowFF() {
        return YellowFF;
    }

    public static final long getYellowA7() {
        return YellowA7;
    }

    public static final long getYellowFD() {
        return YellowFD;
    }

    public static final long getGray() {
        return Gray;
    }

    public static final long getGrayA0() {
        return GrayA0;
    }

    public static final long getGrayEF() {
        return GrayEF;
    }

    public static final long getGrayF2() {
        return GrayF2;
    }

    public static final long getGray99() {
        return Gray99;
    }

    public static final long getGrayFA() {
        return GrayFA;
    }

    public static final long getGrayA3() {
        return GrayA3;
    }

    public static final long getGrayF5() {
        return GrayF5;
    }

    public static final long getGrayF1() {
        return GrayF1;
    }

    public static final long getBlueBE() {
        return BlueBE;
    }
}
