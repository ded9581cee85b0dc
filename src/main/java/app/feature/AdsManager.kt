package app.feature

typealias AdsManager = app.ads.InterstitialManager
