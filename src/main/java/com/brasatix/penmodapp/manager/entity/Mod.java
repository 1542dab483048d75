/*
 * Holds one mod row plus four in-memory values that no mod column backs. Room fills the columns
 * through the constructor and fills color, which the constructor lacks, through setColor. The
 * @Ignore fields keep their default values until code sets them.
 */
package com.brasatix.penmodapp.manager.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A row of the mod table. modType comes from the joined mod_type row, link and mount from
 * mod_image, and choose marks a mod already in the galery; none of them is a column of mod.
 */
@Entity(tableName = "mod")
public class Mod {
    @PrimaryKey
    private int id;
    private String name;
    @ColumnInfo(name = "type_id")
    private int typeId;
    private float weight;
    private float size;
    private int balance;
    private int write;
    private float price;
    private String creator;
    private String infor;
    private int level;
    /**
     * The constructor does not take this column, so Room sets it after construction through
     * setColor; without that setter Room could not fill it.
     */
    private int color;
    private String image;
    @ColumnInfo(name = "link_order")
    private String linkOrder;
    @ColumnInfo(name = "how_to_link")
    private String howToLink;
    private int insert;
    private String difficulty;
    private String stuff;
    @Ignore
    private String modType;
    @Ignore
    private boolean choose;
    @Ignore
    private String link;
    @Ignore
    private int mount;

    /**
     * Takes every column except color; Room matches the parameters to the fields by name.
     */
    public Mod(int id, String name, int typeId, float weight, float size, int balance, int write, float price,
               String creator, String infor, int level, String image, String linkOrder, String howToLink,
               int insert, String difficulty, String stuff) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.weight = weight;
        this.size = size;
        this.balance = balance;
        this.write = write;
        this.price = price;
        this.creator = creator;
        this.infor = infor;
        this.level = level;
        this.image = image;
        this.linkOrder = linkOrder;
        this.howToLink = howToLink;
        this.insert = insert;
        this.difficulty = difficulty;
        this.stuff = stuff;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public float getWeight() {
        return weight;
    }

    public float getSize() {
        return size;
    }

    public int getBalance() {
        return balance;
    }

    public int getWrite() {
        return write;
    }

    public float getPrice() {
        return price;
    }

    public String getCreator() {
        return creator;
    }

    public String getInfor() {
        return infor;
    }

    public int getLevel() {
        return level;
    }

    public int getColor() {
        return color;
    }

    /**
     * This is how Room fills the color column after the constructor has run.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public String getLinkOrder() {
        return linkOrder;
    }

    public String getHowToLink() {
        return howToLink;
    }

    public int getInsert() {
        return insert;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getStuff() {
        return stuff;
    }

    public String getModType() {
        return modType;
    }

    /**
     * modType is not in the constructor, so this setter is the only way it gets a value.
     */
    public void setModType(String modType) {
        this.modType = modType;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * choose lives only in this object; the database does not keep it.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getLink() {
        return link;
    }

    public int getMount() {
        return mount;
    }
}
