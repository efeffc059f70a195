package app.fitness.induction.repository

import android.content.Context
import app.client.local.storage.SessionStore
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.repository.result.DataResult

/** The induction tasks of the signed-in member: the appointment staff set, and free appointments. */
open class InductionRepository(
    private val context: Context,
    private val inductionApi: InductionApi,
    private val sessionStore: SessionStore
) {
    /**
     * Any exception from the call or the await becomes ErrorResult with a null second argument.
     */
    suspend fun getScheduleTask(idStaffAssignTask: Int): DataResult<GetSheduleTask> = try {
        DataResult.SuccessResult(inductionApi.getScheduleTask(
            url(R.string.endpoint_induction_schedule_task, sessionStore.getUserId(), idStaffAssignTask)).await())
    } catch (e: Exception) {
        DataResult.ErrorResult(e, null)
    }

    /** Free appointments of the day of [startDate] ("yyyy-MM-dd", or with a time to start from). */
    suspend fun getTimetableSchedule(idTask: Int, startDate: String): DataResult<List<TaskSlot>> =
        slots(url(R.string.endpoint_induction_timetable, idTask, startDate))

    /** The next free appointments of a task of the member. */
    suspend fun getFileList(duration: Int, idMemberGroupTask: Int, idTask: Int): DataResult<List<TaskSlot>> =
        slots(url(R.string.endpoint_induction_file_list, sessionStore.getUserId(), idMemberGroupTask, idTask, duration))

    /**
     * Any exception becomes ErrorResult, which the view model turns into an empty list.
     */
    private suspend fun slots(url: String): DataResult<List<TaskSlot>> = try {
        DataResult.SuccessResult(inductionApi.getSlots(url).await())
    } catch (e: Exception) {
        DataResult.ErrorResult(e, null)
    }

    /**
     * args fill the endpoint's placeholders in order, so their order must match the resource;
     * getFileList passes duration last.
     */
    private fun url(endpoint: Int, vararg args: Any): String =
        context.getString(R.string.url_base_induction) + context.getString(endpoint, *args)
}
