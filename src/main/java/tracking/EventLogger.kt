package tracking

typealias EventLogger = analytics.AnalyticsLogger
typealias ScreenTracker = analytics.AnalyticsLogger
