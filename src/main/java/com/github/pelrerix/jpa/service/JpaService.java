/*
 * Generic contract for persistence services over entity type T keyed by ID, split into write
 * operations and read operations; implementations supply all behaviour.
 */
package com.github.pelrerix.jpa.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface JpaService<T, ID> {

    /*********************************************** 基本增删改 **********************************************/
    void flush();                   /* 刷新 */
    T save(T entity);               /* 新增 */
    List<T> saveAll(Iterable<T> entities);  /* 新增 */
    /**
     * Returns an int rather than the entity, unlike save, so callers get no updated copy back.
     */
    int update(T entity);           /* 修改 */
    int updateAll(List<T> entities);/* 修改 */
    void deleteAll();               /* 全部删除 */
    void deleteById(ID id);         /* 根据id删除 */
    int deleteByIds(ID[] ids);      /* 根据id数组删除 */

    /*********************************************** 基本查询 ************************************************/
    T getOne(ID id);
    /**
     * Absence is reported through the Optional, not a null return.
     */
    Optional<T> findById(ID id);    /* 根据id查询*/
    List<T> findAllById(Iterable<ID> ids);  /* 根据id数组查询*/
    List<T> findAll();              /* 查询全部 */
    /**
     * The result is an untyped map, so callers must rely on the implementation's keys.
     */
    Map<String,Object> page(int pageIndex, int pageSize); /* 分页查询 */
    boolean existsById(ID id);      /* 是否存在id */
    long count();                   /* 查询数量 */

}
