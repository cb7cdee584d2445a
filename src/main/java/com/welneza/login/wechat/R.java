package com.welneza.login.wechat;

public final class R {
    private R(){
    }

    public static final class layout{
        public static final int activity_wxentry = 2131492907;

        private layout(){

        }
    }
}
