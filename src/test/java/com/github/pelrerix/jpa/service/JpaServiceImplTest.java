/*
 * The test class extends the service itself, so Spring injects the repository and EntityManager
 * into the test instance, and ItemRepository supplies the JpaRepository bean for Item. A single
 * test runs save, find, update, paging and deletion in order on the same two rows.
 */
package com.github.pelrerix.jpa.service;

import jakarta.persistence.*;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.jpa.repository.JpaRepository;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
@SpringBootApplication
class JpaServiceImplTest extends JpaServiceImpl<Item, Long> {

    @Test
    void jobs() {
        Item a = save(new Item("a")), b = save(new Item("b"));
        assertEquals("a", findById(a.id).orElseThrow().name);
        a.name = "c";
        assertEquals(1, update(a));
        assertEquals(b.id, update(new Item("d"), b.id).id);
        // After the updates the names are "c" and "d", so one row matches "c".
        assertEquals(1L, page(0, 1, new Item("c")).get("total"));
        // Only a exists among the ids, so 1 row is deleted, and b remains: 1 + 1 = 2.
        assertEquals(2, deleteByIds(new Long[]{a.id, -1L}) + count());
    }

}

@Entity
class Item { @Id @GeneratedValue Long id; String name; Item() {} Item(String name) { this.name = name; } }

interface ItemRepository extends JpaRepository<Item, Long> {}
