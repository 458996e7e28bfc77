package com.sysalin.serbawisata;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fade_in = 0x7f01001c;

        public static int fade_out = 0x7f01001d;

        public static int slide_in_right = 0x7f010032;

        public static int slide_out_left = 0x7f010033;
    }

    public static final class color {
        private color() {}

        public static int black = 0x7f060021;

        public static int white = 0x7f0603d1;
    }

    public static final class drawable {
        private drawable() {}

        public static int backgofun = 0x7f0700cd;

        public static int backk = 0x7f0700ce;

        public static int backkfix = 0x7f0700cf;

        public static int bg_action_circle_blue = 0x7f0700d0;

        public static int bg_action_circle_navy = 0x7f0700d1;

        public static int bg_add_cart_circle = 0x7f0700d2;

        public static int bg_avatar_circle = 0x7f0700d3;

        public static int bg_badge_360 = 0x7f0700d4;

        public static int bg_badge_bestseller = 0x7f0700d5;

        public static int bg_badge_discount = 0x7f0700d6;

        public static int bg_badge_popular = 0x7f0700d7;

        public static int bg_banner_gradient = 0x7f0700d8;

        public static int bg_blob_white = 0x7f0700d9;

        public static int bg_blob_yellow = 0x7f0700da;

        public static int bg_bottom_bar = 0x7f0700db;

        public static int bg_bottom_nav = 0x7f0700dc;

        public static int bg_button_brand = 0x7f0700dd;

        public static int bg_button_gradient = 0x7f0700de;

        public static int bg_button_outline_danger = 0x7f0700df;

        public static int bg_button_rainbow = 0x7f0700e0;

        public static int bg_button_topup = 0x7f0700e1;

        public static int bg_card_glass = 0x7f0700e2;

        public static int bg_card_white = 0x7f0700e3;

        public static int bg_cart_badge = 0x7f0700e4;

        public static int bg_cart_button_umkm = 0x7f0700e5;

        public static int bg_check_circle_small = 0x7f0700e6;

        public static int bg_chip_category_selected = 0x7f0700e7;

        public static int bg_chip_category_unselected = 0x7f0700e8;

        public static int bg_chip_pink = 0x7f0700e9;

        public static int bg_chip_teal = 0x7f0700ea;

        public static int bg_chip_tip_selected = 0x7f0700eb;

        public static int bg_chip_tip_unselected = 0x7f0700ec;

        public static int bg_chip_yellow = 0x7f0700ed;

        public static int bg_circle_blue = 0x7f0700ee;

        public static int bg_circle_gray = 0x7f0700ef;

        public static int bg_circle_green = 0x7f0700f0;

        public static int bg_circle_orange = 0x7f0700f1;

        public static int bg_circle_purple = 0x7f0700f2;

        public static int bg_circle_red = 0x7f0700f3;

        public static int bg_circle_teal = 0x7f0700f4;

        public static int bg_circle_yellow = 0x7f0700f5;

        public static int bg_comment_box = 0x7f0700f6;

        public static int bg_dot_destination = 0x7f0700f7;

        public static int bg_dot_pickup = 0x7f0700f8;

        public static int bg_dot_teal = 0x7f0700f9;

        public static int bg_driver_avatar = 0x7f0700fa;

        public static int bg_gofun_avatar_soft = 0x7f0700fb;

        public static int bg_gofun_banner_soft = 0x7f0700fc;

        public static int bg_gofun_button_soft = 0x7f0700fd;

        public static int bg_gofun_dashboard_soft = 0x7f0700fe;

        public static int bg_gofun_login_button_soft = 0x7f0700ff;

        public static int bg_gofun_login_card_soft = 0x7f070100;

        public static int bg_gofun_login_input_soft = 0x7f070101;

        public static int bg_gofun_login_social_soft = 0x7f070102;

        public static int bg_gofun_login_soft = 0x7f070103;

        public static int bg_gofun_nav_soft = 0x7f070104;

        public static int bg_gofun_saldo_soft = 0x7f070105;

        public static int bg_gofun_surface_soft = 0x7f070106;

        public static int bg_input_field = 0x7f070107;

        public static int bg_input_field_focus = 0x7f070108;

        public static int bg_input_white = 0x7f070109;

        public static int bg_login_gradient = 0x7f07010a;

        public static int bg_login_nature = 0x7f07010b;

        public static int bg_login_nature_motif = 0x7f07010c;

        public static int bg_logo_circle = 0x7f07010d;

        public static int bg_logo_glow = 0x7f07010e;

        public static int bg_logo_inner_white = 0x7f07010f;

        public static int bg_logo_ring_animated = 0x7f070110;

        public static int bg_logo_ring_gradient = 0x7f070111;

        public static int bg_map_pin_coral = 0x7f070112;

        public static int bg_map_pin_orange = 0x7f070113;

        public static int bg_map_pin_pink = 0x7f070114;

        public static int bg_map_pin_purple = 0x7f070115;

        public static int bg_map_pin_skyblue = 0x7f070116;

        public static int bg_map_pin_teal = 0x7f070117;

        public static int bg_map_placeholder = 0x7f070118;

        public static int bg_notif_badge = 0x7f070119;

        public static int bg_option_card_selected = 0x7f07011a;

        public static int bg_option_card_unselected = 0x7f07011b;

        public static int bg_package_card = 0x7f07011c;

        public static int bg_package_card_popular = 0x7f07011d;

        public static int bg_pin_label = 0x7f07011e;

        public static int bg_pin_shadow = 0x7f07011f;

        public static int bg_plate_number = 0x7f070120;

        public static int bg_promo_label_umkm = 0x7f070121;

        public static int bg_promo_overlay = 0x7f070122;

        public static int bg_promo_scrim = 0x7f070123;

        public static int bg_route_dots = 0x7f070124;

        public static int bg_route_line = 0x7f070125;

        public static int bg_saldo_gradient = 0x7f070126;

        public static int bg_search_bar = 0x7f070127;

        public static int bg_social_btn = 0x7f070128;

        public static int bg_status_badge = 0x7f070129;

        public static int bg_step_dot_active = 0x7f07012a;

        public static int bg_step_dot_inactive = 0x7f07012b;

        public static int bg_step_line_active = 0x7f07012c;

        public static int bg_step_line_inactive = 0x7f07012d;

        public static int bg_success_circle = 0x7f07012e;

        public static int bg_thumbnail_rounded = 0x7f07012f;

        public static int bg_vehicle_selected = 0x7f070130;

        public static int bg_vehicle_unselected = 0x7f070131;

        public static int bg_wave_colorful = 0x7f070132;

        public static int bg_wave_colorful_layer2 = 0x7f070133;

        public static int bg_wave_top = 0x7f070134;

        public static int bg_wave_top_layer2 = 0x7f070135;

        public static int bg_wave_top_register = 0x7f070136;

        public static int bg_wave_top_register_layer2 = 0x7f070137;

        public static int bg_wave_topreg = 0x7f070138;

        public static int gogo = 0x7f07015d;

        public static int ic_cart_umkm = 0x7f07018f;

        public static int ic_launcher_background = 0x7f0701c1;

        public static int ic_launcher_foreground = 0x7f0701c2;

        public static int ic_nav_account = 0x7f0701d0;

        public static int ic_nav_favorite = 0x7f0701d1;

        public static int ic_nav_home = 0x7f0701d2;

        public static int ic_nav_orders = 0x7f0701d3;

        public static int ic_pin_center = 0x7f070269;

        public static int ic_pin_coral_small = 0x7f07026a;

        public static int ic_pin_driver = 0x7f07026b;

        public static int ic_pin_teal = 0x7f07026c;

        public static int logofix = 0x7f07027c;

        public static int newlogo = 0x7f0702fa;

        public static int nusago = 0x7f070309;

        public static int transparannusago = 0x7f070317;

        public static int umkm = 0x7f070319;
    }

    public static final class id {
        private id() {}

        public static int animatedLogoRing = 0x7f080054;

        public static int avatar = 0x7f080062;

        public static int bannerStatus = 0x7f080064;

        public static int bannerUmkm = 0x7f080065;

        public static int barAksi = 0x7f080066;

        public static int barBayar = 0x7f080067;

        public static int barPesan = 0x7f080068;

        public static int barrierTotal = 0x7f08006a;

        public static int bottomBar = 0x7f080072;

        public static int bottomNav = 0x7f080073;

        public static int boxDestinasi = 0x7f080079;

        public static int boxTanggal = 0x7f08007a;

        public static int btn100k = 0x7f080080;

        public static int btn20k = 0x7f080081;

        public static int btn50k = 0x7f080082;

        public static int btnAksi = 0x7f080083;

        public static int btnBatal = 0x7f080084;

        public static int btnBatalkan = 0x7f080085;

        public static int btnBayar = 0x7f080086;

        public static int btnBeli = 0x7f080087;

        public static int btnBeliTiket = 0x7f080088;

        public static int btnBuatPesanan = 0x7f080089;

        public static int btnCall = 0x7f08008a;

        public static int btnCallDriver = 0x7f08008b;

        public static int btnCancel = 0x7f08008c;

        public static int btnChat = 0x7f08008d;

        public static int btnChatDialog = 0x7f08008e;

        public static int btnChatDriver = 0x7f08008f;

        public static int btnCloseDialog = 0x7f080090;

        public static int btnEditProfil = 0x7f080091;

        public static int btnEmail = 0x7f080092;

        public static int btnFacebook = 0x7f080093;

        public static int btnFinish = 0x7f080094;

        public static int btnGoogle = 0x7f080095;

        public static int btnHapus = 0x7f080096;

        public static int btnKamarKurang = 0x7f080097;

        public static int btnKamarTambah = 0x7f080098;

        public static int btnKeBeranda = 0x7f080099;

        public static int btnKeranjang = 0x7f08009a;

        public static int btnKirim = 0x7f08009b;

        public static int btnKurang = 0x7f08009c;

        public static int btnLanjut = 0x7f08009d;

        public static int btnLihat = 0x7f08009e;

        public static int btnLihatBukti = 0x7f08009f;

        public static int btnLihatPaket = 0x7f0800a0;

        public static int btnLihatPesanan = 0x7f0800a1;

        public static int btnLogin = 0x7f0800a2;

        public static int btnLogout = 0x7f0800a3;

        public static int btnMalamKurang = 0x7f0800a4;

        public static int btnMalamTambah = 0x7f0800a5;

        public static int btnMyLocation = 0x7f0800a6;

        public static int btnOrder = 0x7f0800a7;

        public static int btnPesan = 0x7f0800a8;

        public static int btnPesanHotel = 0x7f0800a9;

        public static int btnPesanSekarang = 0x7f0800aa;

        public static int btnPilih = 0x7f0800ab;

        public static int btnPilihGambar = 0x7f0800ac;

        public static int btnPlus = 0x7f0800ad;

        public static int btnRegister = 0x7f0800ae;

        public static int btnSendMessage = 0x7f0800af;

        public static int btnSimpan = 0x7f0800b0;

        public static int btnTambah = 0x7f0800b1;

        public static int btnTambahKeranjang = 0x7f0800b2;

        public static int btnTelepon = 0x7f0800b3;

        public static int btnTopUp = 0x7f0800b4;

        public static int btnWhatsapp = 0x7f0800b5;

        public static int cardAlamat = 0x7f0800bf;

        public static int cardBanner = 0x7f0800c0;

        public static int cardBayar = 0x7f0800c1;

        public static int cardCategories = 0x7f0800c2;

        public static int cardForm = 0x7f0800c3;

        public static int cardGambar = 0x7f0800c4;

        public static int cardKode = 0x7f0800c5;

        public static int cardLocationPicker = 0x7f0800c6;

        public static int cardLogin = 0x7f0800c7;

        public static int cardMenu = 0x7f0800c8;

        public static int cardMobil = 0x7f0800c9;

        public static int cardMotor = 0x7f0800ca;

        public static int cardNotifikasi = 0x7f0800cb;

        public static int cardPaket = 0x7f0800cc;

        public static int cardPembayaran = 0x7f0800cd;

        public static int cardPesanan = 0x7f0800ce;

        public static int cardProfil = 0x7f0800cf;

        public static int cardProgress = 0x7f0800d0;

        public static int cardRegister = 0x7f0800d1;

        public static int cardRincian = 0x7f0800d2;

        public static int cardRingkasan = 0x7f0800d3;

        public static int cardRoute = 0x7f0800d4;

        public static int cardSaldo = 0x7f0800d5;

        public static int cardStatus = 0x7f0800d6;

        public static int cardSummary = 0x7f0800d7;

        public static int cardTiket = 0x7f0800d8;

        public static int cardTotal = 0x7f0800d9;

        public static int cardTransaksi = 0x7f0800da;

        public static int cbRemember = 0x7f0800dc;

        public static int cbTerms = 0x7f0800dd;

        public static int chipBudaya = 0x7f0800e8;

        public static int chipCandi = 0x7f0800e9;

        public static int chipDibatalkan = 0x7f0800ea;

        public static int chipDiproses = 0x7f0800eb;

        public static int chipGroupFilter = 0x7f0800ec;

        public static int chipGunung = 0x7f0800ed;

        public static int chipHotel = 0x7f0800ee;

        public static int chipLainnya = 0x7f0800ef;

        public static int chipMenunggu = 0x7f0800f0;

        public static int chipPaket = 0x7f0800f1;

        public static int chipPantai = 0x7f0800f2;

        public static int chipSelesai = 0x7f0800f3;

        public static int chipSemua = 0x7f0800f4;

        public static int chipTiket = 0x7f0800f5;

        public static int chipTip1 = 0x7f0800f6;

        public static int chipTip2 = 0x7f0800f7;

        public static int chipTip3 = 0x7f0800f8;

        public static int chipTipOther = 0x7f0800f9;

        public static int chipUmkmBatik = 0x7f0800fa;

        public static int chipUmkmKerajinan = 0x7f0800fb;

        public static int chipUmkmKuliner = 0x7f0800fc;

        public static int chipUmkmSemua = 0x7f0800fd;

        public static int contentContainer = 0x7f08010e;

        public static int dividerChatHeader = 0x7f080130;

        public static int dividerFaq = 0x7f080131;

        public static int dividerFields = 0x7f080132;

        public static int dividerLeft = 0x7f080133;

        public static int dividerPayment = 0x7f080134;

        public static int dividerProfil = 0x7f080135;

        public static int dividerRight = 0x7f080136;

        public static int dividerRincian = 0x7f080137;

        public static int dividerSummary = 0x7f080138;

        public static int dividerTracking = 0x7f080139;

        public static int dotDestS = 0x7f08013a;

        public static int dotDestT = 0x7f08013b;

        public static int dotPickup = 0x7f08013c;

        public static int dotPickupS = 0x7f08013d;

        public static int dotPickupT = 0x7f08013e;

        public static int dotStep1 = 0x7f08013f;

        public static int dotStep2 = 0x7f080140;

        public static int dotStep3 = 0x7f080141;

        public static int dragHandle = 0x7f080146;

        public static int etAlamat = 0x7f08015c;

        public static int etCatatan = 0x7f08015d;

        public static int etChatMessage = 0x7f08015e;

        public static int etComment = 0x7f08015f;

        public static int etConfirmPassword = 0x7f080160;

        public static int etEditAlamat = 0x7f080161;

        public static int etEditNama = 0x7f080162;

        public static int etEditNoHp = 0x7f080163;

        public static int etEmail = 0x7f080164;

        public static int etNamaPengirim = 0x7f080165;

        public static int etName = 0x7f080166;

        public static int etNominal = 0x7f080167;

        public static int etPassword = 0x7f080168;

        public static int etPhone = 0x7f080169;

        public static int etPickup = 0x7f08016a;

        public static int etSearch = 0x7f08016b;

        public static int etSearchProduk = 0x7f08016c;

        public static int filterScroll = 0x7f080175;

        public static int flFoto = 0x7f08017c;

        public static int flHeader = 0x7f08017d;

        public static int flIcon = 0x7f08017e;

        public static int flRadio = 0x7f08017f;

        public static int groupDriverInfo = 0x7f08018c;

        public static int handleBar = 0x7f080191;

        public static int headerLayout = 0x7f080193;

        public static int headerUmkm = 0x7f080194;

        public static int iconAlamat = 0x7f0801a1;

        public static int iconHp = 0x7f0801a2;

        public static int iconMobil = 0x7f0801a3;

        public static int iconMobilBg = 0x7f0801a4;

        public static int iconMotor = 0x7f0801a5;

        public static int iconMotorBg = 0x7f0801a6;

        public static int iconPaymentBg = 0x7f0801a7;

        public static int imgBukti = 0x7f0801ae;

        public static int inputBar = 0x7f0801b4;

        public static int itemDestinasi1 = 0x7f0801ba;

        public static int itemDestinasi2 = 0x7f0801bb;

        public static int itemDestinasi3 = 0x7f0801bc;

        public static int ivAvatar = 0x7f0801be;

        public static int ivBack = 0x7f0801bf;

        public static int ivBackgroundDecor = 0x7f0801c0;

        public static int ivBannerPhoto = 0x7f0801c1;

        public static int ivCenterPin = 0x7f0801c2;

        public static int ivChatAvatar = 0x7f0801c3;

        public static int ivClearSearch = 0x7f0801c4;

        public static int ivDialogStatus = 0x7f0801c5;

        public static int ivDriverAvatar = 0x7f0801c6;

        public static int ivExpandToggle = 0x7f0801c7;

        public static int ivFoto = 0x7f0801c8;

        public static int ivHotelImage = 0x7f0801c9;

        public static int ivLogo = 0x7f0801ca;

        public static int ivMapPin = 0x7f0801cb;

        public static int ivMobilCheck = 0x7f0801cc;

        public static int ivMotorCheck = 0x7f0801cd;

        public static int ivNotification = 0x7f0801ce;

        public static int ivPaket = 0x7f0801cf;

        public static int ivPaymentArrow = 0x7f0801d0;

        public static int ivProdukFoto = 0x7f0801d1;

        public static int ivPromoFoto = 0x7f0801d2;

        public static int ivSearch = 0x7f0801d3;

        public static int ivStatusIcon = 0x7f0801d4;

        public static int ivSuccess = 0x7f0801d5;

        public static int ivThumb1 = 0x7f0801d6;

        public static int ivThumb2 = 0x7f0801d7;

        public static int ivThumb3 = 0x7f0801d8;

        public static int ivTiket = 0x7f0801d9;

        public static int ivToggleCard = 0x7f0801da;

        public static int ivToggleConfirmPassword = 0x7f0801db;

        public static int ivTogglePassword = 0x7f0801dc;

        public static int ivWaveTop = 0x7f0801dd;

        public static int ivWaveTopLayer2 = 0x7f0801de;

        public static int layoutBrandDivider = 0x7f0801e3;

        public static int layoutButtons = 0x7f0801e4;

        public static int layoutConfirm = 0x7f0801e5;

        public static int layoutDots = 0x7f0801e6;

        public static int layoutDriverMini = 0x7f0801e7;

        public static int layoutEmail = 0x7f0801e8;

        public static int layoutHasilCari = 0x7f0801e9;

        public static int layoutKosong = 0x7f0801ea;

        public static int layoutLocation = 0x7f0801eb;

        public static int layoutLoginLink = 0x7f0801ec;

        public static int layoutName = 0x7f0801ed;

        public static int layoutPassword = 0x7f0801ee;

        public static int layoutPhone = 0x7f0801ef;

        public static int layoutPromoTeks = 0x7f0801f0;

        public static int layoutRating = 0x7f0801f1;

        public static int layoutRegister = 0x7f0801f2;

        public static int layoutSearch = 0x7f0801f3;

        public static int layoutSocial = 0x7f0801f4;

        public static int layoutStars = 0x7f0801f5;

        public static int layoutStepLabels = 0x7f0801f6;

        public static int layoutSteps = 0x7f0801f7;

        public static int layoutTerms = 0x7f0801f8;

        public static int layoutTipChips = 0x7f0801f9;

        public static int llFaq = 0x7f080204;

        public static int llFasilitas = 0x7f080205;

        public static int llHasilCari = 0x7f080206;

        public static int llHeaderText = 0x7f080207;

        public static int llHotel = 0x7f080208;

        public static int llItems = 0x7f080209;

        public static int llJenisTiket = 0x7f08020a;

        public static int llLangkah = 0x7f08020b;

        public static int llNotifikasi = 0x7f08020c;

        public static int llPaketContainer = 0x7f08020d;

        public static int llPesanan = 0x7f08020e;

        public static int llPromo = 0x7f08020f;

        public static int llTiket = 0x7f080210;

        public static int logoCircle = 0x7f080212;

        public static int logoGlow = 0x7f080213;

        public static int logoRing = 0x7f080214;

        public static int lottiePreparingOrder = 0x7f080215;

        public static int main = 0x7f080219;

        public static int mapCenter = 0x7f08021a;

        public static int mapPlaceholder = 0x7f08021b;

        public static int mapView = 0x7f08021c;

        public static int menuBantuan = 0x7f080237;

        public static int menuRiwayat = 0x7f080238;

        public static int menuTentang = 0x7f080239;

        public static int optionMobil = 0x7f08028b;

        public static int optionMotor = 0x7f08028c;

        public static int optionPayCod = 0x7f08028d;

        public static int optionPaySaldo = 0x7f08028e;

        public static int pin1 = 0x7f08029f;

        public static int pin2 = 0x7f0802a0;

        public static int pin3 = 0x7f0802a1;

        public static int pin4 = 0x7f0802a2;

        public static int pinDestination = 0x7f0802a3;

        public static int pinShadow = 0x7f0802a4;

        public static int progressBar = 0x7f0802a9;

        public static int progressSearch = 0x7f0802aa;

        public static int rbCod = 0x7f0802b1;

        public static int rbSaldo = 0x7f0802b2;

        public static int routeDots = 0x7f0802bf;

        public static int routeLineS = 0x7f0802c0;

        public static int routeLineT = 0x7f0802c1;

        public static int rowCategory1 = 0x7f0802c2;

        public static int rowCategory2 = 0x7f0802c3;

        public static int rowInfo = 0x7f0802c4;

        public static int rowMetode = 0x7f0802c5;

        public static int rowNomor = 0x7f0802c6;

        public static int rowPayment = 0x7f0802c7;

        public static int rvItemCheckout = 0x7f0802ca;

        public static int rvProdukUmkm = 0x7f0802cb;

        public static int rvSuggestions = 0x7f0802cc;

        public static int scrollCategory = 0x7f0802d3;

        public static int scrollCheckout = 0x7f0802d4;

        public static int scrollContent = 0x7f0802d5;

        public static int scrollDetail = 0x7f0802d6;

        public static int scrollFilter = 0x7f0802d7;

        public static int scrollHotel = 0x7f0802d8;

        public static int scrollKeranjang = 0x7f0802db;

        public static int scrollList = 0x7f0802dc;

        public static int scrollNotifikasi = 0x7f0802dd;

        public static int scrollOrderContent = 0x7f0802de;

        public static int scrollPaket = 0x7f0802df;

        public static int scrollPesanan = 0x7f0802e0;

        public static int scrollPromo = 0x7f0802e1;

        public static int scrollTiket = 0x7f0802e2;

        public static int scrollTransaksi = 0x7f0802e3;

        public static int scrollUmkm = 0x7f0802e4;

        public static int searchContainerUmkm = 0x7f0802e7;

        public static int sheetDragArea = 0x7f0802f7;

        public static int sheetOrder = 0x7f0802f8;

        public static int sheetTracking = 0x7f0802f9;

        public static int topBar = 0x7f080348;

        public static int tvAlamat = 0x7f080358;

        public static int tvAlamatPenerima = 0x7f080359;

        public static int tvBadge = 0x7f08035a;

        public static int tvBadge1 = 0x7f08035b;

        public static int tvBadgeKeranjang = 0x7f08035c;

        public static int tvBannerSubtitle = 0x7f08035d;

        public static int tvBannerTitle = 0x7f08035e;

        public static int tvBatasTiket = 0x7f08035f;

        public static int tvBergabung = 0x7f080360;

        public static int tvBtnBayarLabel = 0x7f080361;

        public static int tvBtnBuat = 0x7f080362;

        public static int tvBtnPesanLabel = 0x7f080363;

        public static int tvBtnPilih = 0x7f080364;

        public static int tvBtnTambah = 0x7f080365;

        public static int tvChatDriverName = 0x7f080366;

        public static int tvCheckOut = 0x7f080367;

        public static int tvChooseTitle = 0x7f080368;

        public static int tvChooseVehicle = 0x7f080369;

        public static int tvCodNote = 0x7f08036a;

        public static int tvDeskripsi = 0x7f08036b;

        public static int tvDestAddress = 0x7f08036c;

        public static int tvDestAddressS = 0x7f08036d;

        public static int tvDestinasi = 0x7f08036e;

        public static int tvDetail = 0x7f08036f;

        public static int tvDialogMessage = 0x7f080370;

        public static int tvDialogTitle = 0x7f080371;

        public static int tvDriverName = 0x7f080372;

        public static int tvDriverPlate = 0x7f080373;

        public static int tvDriverRating = 0x7f080374;

        public static int tvDriverVehicle = 0x7f080375;

        public static int tvDurasi = 0x7f080376;

        public static int tvEmail = 0x7f080377;

        public static int tvFasilitas = 0x7f080378;

        public static int tvForgotPassword = 0x7f080379;

        public static int tvGreeting = 0x7f08037a;

        public static int tvHarga = 0x7f08037b;

        public static int tvHargaAmount = 0x7f08037c;

        public static int tvHargaLabel = 0x7f08037d;

        public static int tvHargaTiket = 0x7f08037e;

        public static int tvHasilInfo = 0x7f08037f;

        public static int tvHeaderSubtitle = 0x7f080380;

        public static int tvHeaderTitle = 0x7f080381;

        public static int tvHotelHarga = 0x7f080382;

        public static int tvHotelNama = 0x7f080383;

        public static int tvIcon = 0x7f080384;

        public static int tvInfo = 0x7f080385;

        public static int tvInisial = 0x7f080386;

        public static int tvIsi = 0x7f080387;

        public static int tvJamLayanan = 0x7f080388;

        public static int tvJawab = 0x7f080389;

        public static int tvJenis = 0x7f08038a;

        public static int tvJudul = 0x7f08038b;

        public static int tvJudulRincian = 0x7f08038c;

        public static int tvJumlah = 0x7f08038d;

        public static int tvJumlahBaru = 0x7f08038e;

        public static int tvJumlahItem = 0x7f08038f;

        public static int tvJumlahKeranjang = 0x7f080390;

        public static int tvJumlahTiket = 0x7f080391;

        public static int tvKamar = 0x7f080392;

        public static int tvKategori = 0x7f080393;

        public static int tvKeterangan = 0x7f080394;

        public static int tvKode = 0x7f080395;

        public static int tvKodeBooking = 0x7f080396;

        public static int tvKosong = 0x7f080397;

        public static int tvLabelAlamat = 0x7f080398;

        public static int tvLabelBiayaLayanan = 0x7f080399;

        public static int tvLabelBiayaPerjalanan = 0x7f08039a;

        public static int tvLabelConfirm = 0x7f08039b;

        public static int tvLabelEmail = 0x7f08039c;

        public static int tvLabelName = 0x7f08039d;

        public static int tvLabelOngkir = 0x7f08039e;

        public static int tvLabelPassword = 0x7f08039f;

        public static int tvLabelPhone = 0x7f0803a0;

        public static int tvLabelSaldo = 0x7f0803a1;

        public static int tvLabelSubtotal = 0x7f0803a2;

        public static int tvLabelTotal = 0x7f0803a3;

        public static int tvLabelTotalBar = 0x7f0803a4;

        public static int tvListTitle = 0x7f0803a5;

        public static int tvLocation = 0x7f0803a6;

        public static int tvLocation1 = 0x7f0803a7;

        public static int tvLocation2 = 0x7f0803a8;

        public static int tvLocation3 = 0x7f0803a9;

        public static int tvLoginLink = 0x7f0803aa;

        public static int tvLokasi = 0x7f0803ab;

        public static int tvMalam = 0x7f0803ac;

        public static int tvMapStatus = 0x7f0803ad;

        public static int tvMobilDesc = 0x7f0803ae;

        public static int tvMobilEta = 0x7f0803af;

        public static int tvMobilName = 0x7f0803b0;

        public static int tvMobilPrice = 0x7f0803b1;

        public static int tvMotorDesc = 0x7f0803b2;

        public static int tvMotorEta = 0x7f0803b3;

        public static int tvMotorName = 0x7f0803b4;

        public static int tvMotorPrice = 0x7f0803b5;

        public static int tvNama = 0x7f0803b6;

        public static int tvNamaHotel = 0x7f0803b7;

        public static int tvNamaPenerima = 0x7f0803b8;

        public static int tvNamaTiket = 0x7f0803b9;

        public static int tvName1 = 0x7f0803ba;

        public static int tvName2 = 0x7f0803bb;

        public static int tvName3 = 0x7f0803bc;

        public static int tvNoHp = 0x7f0803bd;

        public static int tvNominal = 0x7f0803be;

        public static int tvNotifBadge = 0x7f0803bf;

        public static int tvOngkir = 0x7f0803c0;

        public static int tvOr = 0x7f0803c1;

        public static int tvOrderId = 0x7f0803c2;

        public static int tvPanah = 0x7f0803c3;

        public static int tvPaymentLabel = 0x7f0803c4;

        public static int tvPaymentTitle = 0x7f0803c5;

        public static int tvPaymentValue = 0x7f0803c6;

        public static int tvPickupAddress = 0x7f0803c7;

        public static int tvPickupAddressS = 0x7f0803c8;

        public static int tvPlaceAddress = 0x7f0803c9;

        public static int tvPlaceName = 0x7f0803ca;

        public static int tvPlaceholder = 0x7f0803cb;

        public static int tvPlaceholderFoto = 0x7f0803cc;

        public static int tvProdukHarga = 0x7f0803cd;

        public static int tvProdukNama = 0x7f0803ce;

        public static int tvProdukRating = 0x7f0803cf;

        public static int tvProdukTerjual = 0x7f0803d0;

        public static int tvProdukToko = 0x7f0803d1;

        public static int tvPromoJudul = 0x7f0803d2;

        public static int tvPromoSubjudul = 0x7f0803d3;

        public static int tvPromoTitle = 0x7f0803d4;

        public static int tvQty = 0x7f0803d5;

        public static int tvRDestinasi = 0x7f0803d6;

        public static int tvRHarga = 0x7f0803d7;

        public static int tvRJenis = 0x7f0803d8;

        public static int tvRJumlah = 0x7f0803d9;

        public static int tvRMetode = 0x7f0803da;

        public static int tvRNomor = 0x7f0803db;

        public static int tvRTanggal = 0x7f0803dc;

        public static int tvRating = 0x7f0803dd;

        public static int tvRating1 = 0x7f0803de;

        public static int tvRating2 = 0x7f0803df;

        public static int tvRating3 = 0x7f0803e0;

        public static int tvRatingTitle = 0x7f0803e1;

        public static int tvRegister = 0x7f0803e2;

        public static int tvRekening = 0x7f0803e3;

        public static int tvRingkasan = 0x7f0803e4;

        public static int tvSaldo = 0x7f0803e5;

        public static int tvSaldoAmount = 0x7f0803e6;

        public static int tvSaldoLabel = 0x7f0803e7;

        public static int tvSaldoTersedia = 0x7f0803e8;

        public static int tvSheetAction = 0x7f0803e9;

        public static int tvStatus = 0x7f0803ea;

        public static int tvStatusInfo = 0x7f0803eb;

        public static int tvStatusJudul = 0x7f0803ec;

        public static int tvStatusSubtitle = 0x7f0803ed;

        public static int tvStatusTitle = 0x7f0803ee;

        public static int tvStep1 = 0x7f0803ef;

        public static int tvStep2 = 0x7f0803f0;

        public static int tvStep3 = 0x7f0803f1;

        public static int tvStok = 0x7f0803f2;

        public static int tvSubWelcome = 0x7f0803f3;

        public static int tvSubjudul = 0x7f0803f4;

        public static int tvSubtitle = 0x7f0803f5;

        public static int tvSubtotal = 0x7f0803f6;

        public static int tvSuccessSubtitle = 0x7f0803f7;

        public static int tvSuccessTitle = 0x7f0803f8;

        public static int tvTandaiBaca = 0x7f0803f9;

        public static int tvTanggal = 0x7f0803fa;

        public static int tvTanya = 0x7f0803fb;

        public static int tvTelepon = 0x7f0803fc;

        public static int tvTerjual = 0x7f0803fd;

        public static int tvTiketKosong = 0x7f0803fe;

        public static int tvTipTitle = 0x7f0803ff;

        public static int tvTitle = 0x7f080400;

        public static int tvToko = 0x7f080401;

        public static int tvTotal = 0x7f080402;

        public static int tvTotalBar = 0x7f080403;

        public static int tvTotalBayar = 0x7f080404;

        public static int tvTotalKeranjang = 0x7f080405;

        public static int tvTotalLabel = 0x7f080406;

        public static int tvTotalPrice = 0x7f080407;

        public static int tvTripDestination = 0x7f080408;

        public static int tvTripPickup = 0x7f080409;

        public static int tvUbahAlamat = 0x7f08040a;

        public static int tvValueBiayaLayanan = 0x7f08040b;

        public static int tvValueBiayaPerjalanan = 0x7f08040c;

        public static int tvValueTotal = 0x7f08040d;

        public static int tvVersi = 0x7f08040e;

        public static int tvWaktu = 0x7f08040f;

        public static int tvWelcome = 0x7f080410;

        public static int tvWhatsapp = 0x7f080411;

        public static int vBaru = 0x7f080417;

        public static int vDot = 0x7f080418;
    }

    public static final class layout {
        private layout() {}

        public static int activity_akun = 0x7f0b001c;

        public static int activity_bantuan = 0x7f0b001d;

        public static int activity_car = 0x7f0b001e;

        public static int activity_chat_driver = 0x7f0b001f;

        public static int activity_chat_user = 0x7f0b0020;

        public static int activity_checkout = 0x7f0b0021;

        public static int activity_dashboard = 0x7f0b0022;

        public static int activity_delivery = 0x7f0b0023;

        public static int activity_event = 0x7f0b0024;

        public static int activity_favorit = 0x7f0b0025;

        public static int activity_hotel = 0x7f0b0026;

        public static int activity_keranjang = 0x7f0b0027;

        public static int activity_kuliner = 0x7f0b0028;

        public static int activity_lainnya = 0x7f0b0029;

        public static int activity_main = 0x7f0b002a;

        public static int activity_notifikasi = 0x7f0b002b;

        public static int activity_ojek = 0x7f0b002c;

        public static int activity_order_travel = 0x7f0b002d;

        public static int activity_pesanan = 0x7f0b002e;

        public static int activity_pesanan_sedang_dibuat = 0x7f0b002f;

        public static int activity_pilihan_paket = 0x7f0b0030;

        public static int activity_produk_detail = 0x7f0b0031;

        public static int activity_register = 0x7f0b0032;

        public static int activity_selesai_transaksi_travel = 0x7f0b0033;

        public static int activity_tiket = 0x7f0b0034;

        public static int activity_top_up = 0x7f0b0035;

        public static int activity_tracking_order = 0x7f0b0036;

        public static int activity_transaksi_tiket = 0x7f0b0037;

        public static int activity_transaksi_travel = 0x7f0b0038;

        public static int activity_umkm = 0x7f0b0039;

        public static int activity_upload_bukti = 0x7f0b003a;

        public static int activity_virtual_tour = 0x7f0b003b;

        public static int dialog_driver_status = 0x7f0b004f;

        public static int dialog_edit_profil = 0x7f0b0050;

        public static int dialog_pesan_hotel = 0x7f0b0051;

        public static int item_card_hotel = 0x7f0b0054;

        public static int item_checkout_produk = 0x7f0b0055;

        public static int item_faq = 0x7f0b0056;

        public static int item_fasilitas = 0x7f0b0057;

        public static int item_hasil_cari = 0x7f0b0058;

        public static int item_hotel = 0x7f0b0059;

        public static int item_jenis_tiket = 0x7f0b005a;

        public static int item_keranjang = 0x7f0b005b;

        public static int item_notifikasi = 0x7f0b005c;

        public static int item_paket_wisata = 0x7f0b005d;

        public static int item_pesanan = 0x7f0b005e;

        public static int item_place_suggestion = 0x7f0b005f;

        public static int item_produk_umkm = 0x7f0b0060;

        public static int item_promo = 0x7f0b0061;

        public static int item_tiket = 0x7f0b0062;

        public static int item_tiket_saya = 0x7f0b0063;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int dreamy = 0x7f0d0000;

        public static int driverditemukan = 0x7f0d0001;

        public static int drivernol = 0x7f0d0002;

        public static int gogofun = 0x7f0d0003;

        public static int ic_launcher = 0x7f0d0004;

        public static int ic_launcher_round = 0x7f0d0005;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f10002a;

        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f10009c;

        public static int firebase_database_url = 0x7f1000cc;

        public static int gcm_defaultSenderId = 0x7f1000d9;

        public static int google_api_key = 0x7f1000e4;

        public static int google_app_id = 0x7f1000e5;

        public static int google_crash_reporting_api_key = 0x7f1000e6;

        public static int google_storage_bucket = 0x7f1000e7;

        public static int project_id = 0x7f1001ea;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Serbawisata = 0x7f11007f;

        public static int Theme_Serbawisata = 0x7f110356;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f130000;

        public static int data_extraction_rules = 0x7f130001;
    }
}
