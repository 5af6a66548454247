package com.torroren.networklib.mvp;

import android.support.annotation.NonNull;

/**
 * Hands out the app's Retrofit services and its repositories.
 */
public interface IRepositoryManager {

    /**
     * Returns the Retrofit implementation of the service interface, made once and then shared.
     */
    @NonNull
    <T> T createRetrofitService(@NonNull Class<T> service);

    /**
     * Returns the repository of that class, built once through its constructor that takes an
     * {@link IRepositoryManager} (or a no-argument one) and then shared.
     */
    @NonNull
    <T extends IModel> T createRepository(@NonNull Class<T> repository);
}
