package analytics

typealias EventLogger = AnalyticsLogger
