/*
 * Generic CRUD service that passes most calls straight to an injected JpaRepository and uses the
 * EntityManager only to find entity ids and id attributes. Both update paths check that the id
 * already exists before calling save, so an update never inserts a new row. Batch methods loop
 * over or delegate to the single-item methods, and page wraps repository paging in a map holding
 * "total" and "rows".
 */
package com.github.pelrerix.jpa.service;

import com.github.pelrerix.jpa.basic.service.BaseService;
import com.github.pelrerix.jpa.exception.JpaServiceException;
import jakarta.persistence.EntityManager;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.*;
import org.springframework.data.jpa.repository.JpaRepository;

import java.util.*;

/** 两个接口的通用实现 */
public class JpaServiceImpl<T, ID> implements JpaService<T, ID>, BaseService<T, ID> {

    @Autowired protected JpaRepository<T, ID> repository;
    @Autowired private EntityManager em;

    public void flush() { repository.flush(); }
    public T save(T entity) { return repository.save(entity); }
    public List<T> saveAll(Iterable<T> entities) { return repository.saveAll(entities); }
    public List<T> saveInBatch(Collection<T> tList) { return saveAll(tList); }
    /**
     * The id is read through the persistence unit. A null id (an unsaved entity) or an id with no
     * row returns 0 without saving; otherwise it saves and returns 1.
     */
    public int update(T entity) { ID id = (ID) em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity); if (id == null || !existsById(id)) return 0; save(entity); return 1; }
    /**
     * Each update returns 0 or 1, so the sum counts the entities whose rows existed.
     */
    public int updateAll(List<T> entities) { return entities.stream().mapToInt(this::update).sum(); }
    public T update(T t, ID id) {
        if (!existsById(id)) throw new JpaServiceException("id不存在: " + id);
        var type = em.getMetamodel().entity(t.getClass());
        // The metamodel gives the id attribute's name, and DirectFieldAccessor writes the given id
        // into that field directly, so no setter is needed. Save then targets the existing row.
        new DirectFieldAccessor(t).setPropertyValue(type.getId(type.getIdType().getJavaType()).getName(), id);
        return save(t);
    }
    /**
     * The sizes are checked before any update. A missing id part-way through throws after the
     * earlier pairs have already been passed to save.
     */
    public void updateInBatch(List<T> updateList, ID[] ids) { if (updateList.size() != ids.length) throw new JpaServiceException("数量不一致"); for (int i = 0; i < ids.length; i++) update(updateList.get(i), ids[i]); }
    public void deleteAll() { repository.deleteAll(); }
    public void deleteById(ID id) { repository.deleteById(id); }
    public void delete(T entity) { repository.delete(entity); }
    public void deleteInBatch(List<T> entities) { repository.deleteAllInBatch(entities); }
    public void deleteInBatch(ID[] ids) { deleteByIds(ids); }
    /**
     * Only ids that findAllById returns are deleted and counted. For example, {existing, -1}
     * deletes one row and returns 1. List.of rejects null elements.
     */
    public int deleteByIds(ID[] ids) { var found = findAllById(List.of(ids)); repository.deleteAll(found); return found.size(); }

    public T getOne(ID id) { return repository.getOne(id); }
    public Optional<T> findById(ID id) { return repository.findById(id); }
    public List<T> findAllById(Iterable<ID> ids) { return repository.findAllById(ids); }
    public List<T> findAll() { return repository.findAll(); }
    public boolean existsById(ID id) { return repository.existsById(id); }
    public long count() { return repository.count(); }
    public Map<String, Object> page(int pageIndex, int pageSize) { return page(pageIndex, pageSize, null); }
    public Map<String, Object> page(int pageIndex, int pageSize, T t) {
        // pageIndex is zero-based. PageRequest.of rejects a negative index or a size below 1.
        var p = PageRequest.of(pageIndex, pageSize);
        // A non-null probe matches rows by its non-null properties; null lists all rows.
        Page<T> page = t == null ? repository.findAll(p) : repository.findAll(Example.of(t), p);
        return Map.of("total", page.getTotalElements(), "rows", page.getContent());
    }

}
