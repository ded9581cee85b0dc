package ads

typealias InterstitialCallback = app.ads.AdCloseListener
