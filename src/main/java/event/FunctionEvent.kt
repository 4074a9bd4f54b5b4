package event

import com.brataren.photodance.constant.FunctionType

/**
 * Asks the work list of one function type to reload (WorkListFragment). Nothing posts it yet.
 */
data class FunctionEvent(val functionType: FunctionType)
