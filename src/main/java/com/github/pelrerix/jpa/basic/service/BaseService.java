/*
 * Declares a generic service contract for saving, deleting, updating, finding and paging entities
 * of type T by key type ID, each action in single and batch forms where both are declared.
 */
package com.github.pelrerix.jpa.basic.service;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 使用泛型定义service接口作为父类
 *
 * @param <T>  实体类
 * @param <ID> 实体类主键
 */
public interface BaseService<T, ID> {

    T save(T entity);

    List<T> saveInBatch(Collection<T> tList);

    void delete(T entity);

    void deleteInBatch(List<T> entities);

    void deleteInBatch(ID[] ids);

    void deleteById(ID id);

    T update(T t, ID id);

    void updateInBatch(List<T> updateList, ID[] ids);

    Optional<T> findById(ID id);

    List<T> findAll();

    /**
     * Unlike the two-argument overload, this one also takes an entity of type T; both return a map
     * keyed by strings.
     */
    Map<String, Object> page(int pageIndex, int pageSize, T t);

    Map<String, Object> page(int pageIndex, int pageSize);

}
