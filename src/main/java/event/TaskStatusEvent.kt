package event

import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.net.bean.production.Image2videoTaskStatus
import com.brataren.photodance.net.bean.production.TaskStatus

/**
 * Posted on bus.EventBus on every status answer while a task is polled: by PhotoDanceStatusManager
 * for dance and song tasks, by Image2videoStatusManager for image-to-video tasks. Subscribers read
 * task.task_status and, where they care, functionType.
 */
data class TaskStatusEvent(val task: TaskStatus, val functionType: FunctionType = FunctionType.IMAGE2VIDEO) {

    constructor(task: Image2videoTaskStatus) : this(TaskStatus(task.task_status), FunctionType.IMAGE2VIDEO)
}
