/*
 * Fetches a forecast from a URL and turns it into a WeatherResult in two passes. The first pass
 * runs the GET, hands the raw body text to ExternalActions.requireText, decodes it into
 * ForecastingModel and wraps it in SuccessResult. Ktor client and server response exceptions, and
 * any other exception, become ErrorResult. The second pass swaps the success for the result of
 * toWeatherModel.
 */
package app.location

import actions.ExternalActions
import android.content.Context
import app.support.SwitchableHolder
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.ForecastingModel
import com.soltezo.finder.planner.gss.domain.models.toWeatherModel
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.decodeFromString
import network.EmptyResult
import network.LoadingResult
import network.ErrorResult
import network.SuccessResult
import network.WeatherApi
import network.WeatherResult

/**
 * contextHolder.target is cast to Context only on the bad-gateway path. A target that is not a
 * Context throws there, and the outer catch returns that exception's message.
 */
suspend fun fetchForecast(url: String, contextHolder: SwitchableHolder): WeatherResult {
    var result: WeatherResult = try {
        val response: HttpResponse = WeatherApi.client.get {
            url(url)
        }


        val weatherJson = response.body<String>()
        ExternalActions.requireText("Network Response:$weatherJson")
        val model: ForecastingModel = WeatherApi.json.decodeFromString(weatherJson)
        SuccessResult(model)
    } catch (e: ClientRequestException) {
        ErrorResult(e.message)
    } catch (e: ServerResponseException) {
        ErrorResult(e.message)
    } catch (e: CancellationException) {
        // It is rethrown ahead of the Exception catch so that cancelling the caller's coroutine
        // still stops it instead of yielding an ErrorResult.
        throw e
    } catch (e: Exception) {
        ErrorResult(e.message ?: "Unknown error")
    }

    // A mapper that throws (no weather entry, an odd time text) gives an ErrorResult too. A null
    // mapped forecast becomes the bad-gateway message.
    result = try { when (result) {
        is ErrorResult -> ErrorResult(result.message ?: "")
        is SuccessResult -> (result.data as ForecastingModel?)?.let { it.toWeatherModel() }?.let {
            SuccessResult(it)
        } ?: ErrorResult((contextHolder.target as Context).getString(R.string.string_502_bad_gateway))

        is EmptyResult -> EmptyResult()
        is LoadingResult -> LoadingResult()
    } } catch (e: Exception) {
        ErrorResult(e.message ?: "Unknown error")
    }

    return result
}
