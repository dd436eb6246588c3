package com.auto.airtouch.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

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
