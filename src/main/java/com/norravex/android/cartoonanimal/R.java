package com.norravex.android.cartoonanimal;

public final class R {
    public static final class anim {
        public static final int slide_in_from_right=0x7f040000;
        public static final int slide_out_to_left=0x7f040001;
    }
    public static final class array {
        public static final int language=0x7f070004;
        public static final int language_values=0x7f070005;
        public static final int play_intvl=0x7f070002;
        public static final int play_intvl_values=0x7f070003;
        public static final int play_times=0x7f070000;
        public static final int play_times_values=0x7f070001;
        public static final int select_card=0x7f070006;
        public static final int select_card_values=0x7f070007;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ant=0x7f020000;
        public static final int bear=0x7f020001;
        public static final int bee=0x7f020002;
        public static final int bg_blue_opaque=0x7f020003;
        public static final int bg_rounded_transparent=0x7f020004;
        public static final int btn_background=0x7f020005;
        public static final int btn_background2=0x7f020006;
        public static final int btn_star_off=0x7f020007;
        public static final int btn_star_on=0x7f020008;
        public static final int butterfly=0x7f020009;
        public static final int camel=0x7f02000a;
        public static final int card_background=0x7f02000b;
        public static final int cat=0x7f02000c;
        public static final int cow=0x7f02000d;
        public static final int crow=0x7f02000e;
        public static final int deer=0x7f02000f;
        public static final int dinosaur=0x7f020010;
        public static final int dog=0x7f020011;
        public static final int elephant=0x7f020012;
        public static final int fish=0x7f020013;
        public static final int fox=0x7f020014;
        public static final int goat=0x7f020015;
        public static final int hedgehog=0x7f020016;
        public static final int hippopotamus=0x7f020017;
        public static final int horse=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int incall_round_button=0x7f02001a;
        public static final int lion=0x7f02001b;
        public static final int main_background=0x7f02001c;
        public static final int mouse=0x7f02001d;
        public static final int parrot=0x7f02001e;
        public static final int pig=0x7f02001f;
        public static final int play=0x7f020020;
        public static final int rabbit=0x7f020021;
        public static final int reindeer=0x7f020022;
        public static final int rhinoceros=0x7f020023;
        public static final int sheep=0x7f020024;
        public static final int snail=0x7f020025;
        public static final int snake=0x7f020026;
        public static final int sound=0x7f020027;
        public static final int stop=0x7f020028;
        public static final int tiger=0x7f020029;
        public static final int tool=0x7f02002a;
        public static final int tortoise=0x7f02002b;
        public static final int transparent=0x7f02002c;
        public static final int zebra=0x7f02002d;
    }
    public static final class id {
        public static final int adView=0x7f0a0006;
        public static final int btnPlay=0x7f0a0003;
        public static final int btnPlaySound=0x7f0a0005;
        public static final int btnSetting=0x7f0a0004;
        public static final int img=0x7f0a0009;
        public static final int img_empty=0x7f0a000a;
        public static final int library=0x7f0a0001;
        public static final int main=0x7f0a0000;
        public static final int settings=0x7f0a0002;
        public static final int star=0x7f0a0008;
        public static final int text=0x7f0a0007;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int page=0x7f030002;
    }
    public static final class raw {
        public static final int ant=0x7f060000;
        public static final int bear=0x7f060001;
        public static final int bear_s=0x7f060002;
        public static final int bee=0x7f060003;
        public static final int bee_s=0x7f060004;
        public static final int butterfly=0x7f060005;
        public static final int camel=0x7f060006;
        public static final int camel_s=0x7f060007;
        public static final int cat=0x7f060008;
        public static final int cat_s=0x7f060009;
        public static final int cow=0x7f06000a;
        public static final int cow_s=0x7f06000b;
        public static final int crow=0x7f06000c;
        public static final int crow_s=0x7f06000d;
        public static final int deer=0x7f06000e;
        public static final int dinosaur=0x7f06000f;
        public static final int dinosaur_s=0x7f060010;
        public static final int dog=0x7f060011;
        public static final int dog_s=0x7f060012;
        public static final int elephant=0x7f060013;
        public static final int elephant_s=0x7f060014;
        public static final int empty=0x7f060015;
        public static final int fish=0x7f060016;
        public static final int fox=0x7f060017;
        public static final int fox_s=0x7f060018;
        public static final int goat=0x7f060019;
        public static final int goat_s=0x7f06001a;
        public static final int hedgehog=0x7f06001b;
        public static final int hippopotamus=0x7f06001c;
        public static final int hippopotamus_s=0x7f06001d;
        public static final int horse=0x7f06001e;
        public static final int horse_s=0x7f06001f;
        public static final int lion=0x7f060020;
        public static final int lion_s=0x7f060021;
        public static final int mouse=0x7f060022;
        public static final int mouse_s=0x7f060023;
        public static final int parrot=0x7f060024;
        public static final int parrot_s=0x7f060025;
        public static final int pig=0x7f060026;
        public static final int pig_s=0x7f060027;
        public static final int rabbit=0x7f060028;
        public static final int rabbit_s=0x7f060029;
        public static final int reindeer=0x7f06002a;
        public static final int reindeer_s=0x7f06002b;
        public static final int rhinoceros=0x7f06002c;
        public static final int rhinoceros_s=0x7f06002d;
        public static final int sheep=0x7f06002e;
        public static final int sheep_s=0x7f06002f;
        public static final int snail=0x7f060030;
        public static final int snake=0x7f060031;
        public static final int tiger=0x7f060032;
        public static final int tiger_s=0x7f060033;
        public static final int tortoise=0x7f060034;
        public static final int zebra=0x7f060035;
        public static final int zebra_s=0x7f060036;
    }
    public static final class string {
        public static final int about_message=0x7f080016;
        public static final int about_summary=0x7f080015;
        public static final int about_title=0x7f080014;
        public static final int app_name=0x7f080000;
        public static final int auto_play_setting=0x7f080003;
        public static final int back_str=0x7f080002;
        public static final int buy_pro_summary=0x7f08001e;
        public static final int buy_pro_title=0x7f08001d;
        public static final int card_setting=0x7f08000d;
        public static final int exit_str=0x7f080001;
        public static final int home_exit_key=0x7f080019;
        public static final int home_exit_summary=0x7f08001a;
        public static final int home_exit_title=0x7f080018;
        public static final int include_nosiy_key=0x7f08000b;
        public static final int include_nosiy_summary=0x7f08000c;
        public static final int include_nosiy_title=0x7f08000a;
        public static final int language_key=0x7f08000f;
        public static final int language_summary=0x7f080010;
        public static final int language_title=0x7f08000e;
        public static final int more_app_summary=0x7f080020;
        public static final int more_app_title=0x7f08001f;
        public static final int ok=0x7f080021;
        public static final int other_title=0x7f080017;
        public static final int play_intvl_key=0x7f080008;
        public static final int play_intvl_summary=0x7f080009;
        public static final int play_intvl_title=0x7f080007;
        public static final int play_times_key=0x7f080005;
        public static final int play_times_summary=0x7f080006;
        public static final int play_times_title=0x7f080004;
        public static final int rate_it_summary=0x7f08001c;
        public static final int rate_it_title=0x7f08001b;
        public static final int select_card_key=0x7f080012;
        public static final int select_card_summary=0x7f080013;
        public static final int select_card_title=0x7f080011;
    }
    public static final class style {
        public static final int RoundButtonContainer=0x7f090001;
        public static final int RoundTouchButton=0x7f090000;
    }
    public static final class xml {
        public static final int settings=0x7f050000;
    }
}
