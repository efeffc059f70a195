package com.zalnerix.common.entities.api.booking

/**
 * Answer to marking an activity as favourite.
 */
class AssignFavoriteActivitiesData
