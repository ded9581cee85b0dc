package gardevik

import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import util.app.AppUtils

/**
 * Handled in GardeVikViewModel.handleAction, which inserts areaModel and shows a toast.
 */
data class InsertArea(val areaModel: AreaModel) : AppUtils()
