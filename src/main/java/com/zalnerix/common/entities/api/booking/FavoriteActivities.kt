package com.zalnerix.common.entities.api.booking

/**
 * The user's favourite activities.
 */
class FavoriteActivities
