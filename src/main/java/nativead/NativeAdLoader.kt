package nativead

typealias NativeAdLoader = app.ads2.NativeAdHelper
