package gardevik

import com.soltezo.finder.planner.gss.data.local.database.AreaModel

/**
 * notifyPos starts at -1 in GardeVikViewModel; nothing shown changes it.
 */
data class GardeVikState(val historyList: List<AreaModel>, val notifyPos: Int)
