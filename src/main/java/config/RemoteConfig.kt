package config

// The remote switches are the ones AdConfig holds.
typealias RemoteConfig = AdConfig
typealias RemoteConfigValues = AdConfig
