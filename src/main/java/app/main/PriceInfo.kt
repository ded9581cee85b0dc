package app.main

/**
 * The price of the premium product as Play formats it.
 */
class PriceInfo(@JvmField val formattedPrice: String)
