package com.minofen.password;

public final class R
{
    public static final class dimen
    {
        public static final int y1482 = 0x7f070973;

        public static final int y1483 = 0x7f070974;

        public static final int y1484 = 0x7f070975;

        public static final int y1485 = 0x7f070976;

        public static final int y1486 = 0x7f070977;

        public static final int y1487 = 0x7f070978;

        public static final int y1488 = 0x7f070979;

        public static final int y1489 = 0x7f07097a;

        public static final int y149 = 0x7f07097b;

        public static final int y1490 = 0x7f07097c;

        public static final int y1491 = 0x7f07097d;

        public static final int y1492 = 0x7f07097e;

        public static final int y1493 = 0x7f07097f;

        public static final int y1494 = 0x7f070980;

        public static final int y1495 = 0x7f070981;

        public static final int y1496 = 0x7f070982;

        public static final int y1497 = 0x7f070983;

        public static final int y1498 = 0x7f070984;

        public static final int y1499 = 0x7f070985;

        public static final int y15 = 0x7f070986;

        public static final int y150 = 0x7f070987;

        public static final int y1500 = 0x7f070988;

        public static final int y1501 = 0x7f070989;

        public static final int y1502 = 0x7f07098a;

        public static final int y1503 = 0x7f07098b;

        public static final int y1504 = 0x7f07098c;

        public static final int y1505 = 0x7f07098d;

        public static final int y1506 = 0x7f07098e;

        public static final int y1507 = 0x7f07098f;

        public static final int y1508 = 0x7f070990;

        public static final int y1509 = 0x7f070991;

        public static final int y151 = 0x7f070992;

        public static final int y1510 = 0x7f070993;

        public static final int y1511 = 0x7f070994;

        public static final int y1512 = 0x7f070995;

        public static final int y1513 = 0x7f070996;

        public static final int y1514 = 0x7f070997;

        public static final int y1515 = 0x7f070998;

        public static final int y1516 = 0x7f070999;

        public static final int y1517 = 0x7f07099a;

        public static final int y1518 = 0x7f07099b;

        public static final int y1519 = 0x7f07099c;

        public static final int y152 = 0x7f07099d;

        public static final int y1520 = 0x7f07099e;

        public static final int y1521 = 0x7f07099f;

        public static final int y1522 = 0x7f0709a0;

        public static final int y1523 = 0x7f0709a1;

        public static final int y1524 = 0x7f0709a2;

        public static final int y1525 = 0x7f0709a3;

        public static final int y1526 = 0x7f0709a4;

        public static final int y1527 = 0x7f0709a5;

        public static final int y1528 = 0x7f0709a6;

        public static final int y1529 = 0x7f0709a7;

        public static final int y153 = 0x7f0709a8;

        public static final int y1530 = 0x7f0709a9;

        public static final int y1531 = 0x7f0709aa;

        public static final int y1532 = 0x7f0709ab;

        public static final int y1533 = 0x7f0709ac;

        public static final int y1534 = 0x7f0709ad;

        public static final int y1535 = 0x7f0709ae;

        public static final int y1536 = 0x7f0709af;

        public static final int y1537 = 0x7f0709b0;

        public static final int y1538 = 0x7f0709b1;

        public static final int y1539 = 0x7f0709b2;

        public static final int y154 = 0x7f0709b3;

        public static final int y1540 = 0x7f0709b4;

        public static final int y1541 = 0x7f0709b5;

        public static final int y1542 = 0x7f0709b6;

        public static final int y1543 = 0x7f0709b7;

        public static final int y1544 = 0x7f0709b8;

        public static final int y1545 = 0x7f0709b9;

        public static final int y1546 = 0x7f0709ba;

        public static final int y1547 = 0x7f0709bb;

        public static final int y1548 = 0x7f0709bc;

        public static final int y1549 = 0x7f0709bd;

        public static final int y155 = 0x7f0709be;

        public static final int y1550 = 0x7f0709bf;

        public static final int y1551 = 0x7f0709c0;

        public static final int y1552 = 0x7f0709c1;

        public static final int y1553 = 0x7f0709c2;

        public static final int y1554 = 0x7f0709c3;

        public static final int y1555 = 0x7f0709c4;

        public static final int y1556 = 0x7f0709c5;

        public static final int y1557 = 0x7f0709c6;

        public static final int y1558 = 0x7f0709c7;

        public static final int y1559 = 0x7f0709c8;

        public static final int y156 = 0x7f0709c9;

        public static final int y1560 = 0x7f0709ca;

        public static final int y1561 = 0x7f0709cb;

        public static final int y1562 = 0x7f0709cc;

        public static final int y1563 = 0x7f0709cd;

        public static final int y1564 = 0x7f0709ce;

        public static final int y1565 = 0x7f0709cf;

        public static final int y1566 = 0x7f0709d0;

        public static final int y1567 = 0x7f0709d1;

        public static final int y1568 = 0x7f0709d2;

        public static final int y1569 = 0x7f0709d3;

        public static final int y157 = 0x7f0709d4;

        public static final int y1570 = 0x7f0709d5;

        public static final int y1571 = 0x7f0709d6;

        public static final int y1572 = 0x7f0709d7;

        public static final int y1573 = 0x7f0709d8;

        public static final int y1574 = 0x7f0709d9;

        public static final int y1575 = 0x7f0709da;

        public static final int y1576 = 0x7f0709db;

        public static final int y1577 = 0x7f0709dc;

        public static final int y1578 = 0x7f0709dd;

        public static final int y1579 = 0x7f0709de;

        public static final int y158 = 0x7f0709df;

        public static final int y1580 = 0x7f0709e0;

        public static final int y1581 = 0x7f0709e1;

        public static final int y1582 = 0x7f0709e2;

        public static final int y1583 = 0x7f0709e3;

        public static final int y1584 = 0x7f0709e4;

        public static final int y1585 = 0x7f0709e5;

        public static final int y1586 = 0x7f0709e6;

        public static final int y1587 = 0x7f0709e7;

        public static final int y1588 = 0x7f0709e8;

        public static final int y1589 = 0x7f0709e9;

        public static final int y159 = 0x7f0709ea;

        public static final int y1590 = 0x7f0709eb;

        public static final int y1591 = 0x7f0709ec;

        public static final int y1592 = 0x7f0709ed;

        public static final int y1593 = 0x7f0709ee;

        public static final int y1594 = 0x7f0709ef;

        public static final int y1595 = 0x7f0709f0;

        public static final int y1596 = 0x7f0709f1;

        public static final int y1597 = 0x7f0709f2;

        public static final int y1598 = 0x7f0709f3;

        public static final int y1599 = 0x7f0709f4;

        public static final int y16 = 0x7f0709f5;

        public static final int y160 = 0x7f0709f6;

        public static final int y1600 = 0x7f0709f7;

        public static final int y1601 = 0x7f0709f8;

        public static final int y1602 = 0x7f0709f9;

        public static final int y1603 = 0x7f0709fa;

        public static final int y1604 = 0x7f0709fb;

        public static final int y1605 = 0x7f0709fc;

        public static final int y1606 = 0x7f0709fd;

        public static final int y1607 = 0x7f0709fe;

        public static final int y1608 = 0x7f0709ff;

        public static final int y1609 = 0x7f070a00;

        public static final int y161 = 0x7f070a01;

        public static final int y1610 = 0x7f070a02;

        public static final int y1611 = 0x7f070a03;

        public static final int y1612 = 0x7f070a04;

        public static final int y1613 = 0x7f070a05;

        public static final int y1614 = 0x7f070a06;

        public static final int y1615 = 0x7f070a07;

        public static final int y1616 = 0x7f070a08;

        public static final int y1617 = 0x7f070a09;

        public static final int y1618 = 0x7f070a0a;

        public static final int y1619 = 0x7f070a0b;

        public static final int y162 = 0x7f070a0c;

        public static final int y1620 = 0x7f070a0d;

        public static final int y1621 = 0x7f070a0e;

        public static final int y1622 = 0x7f070a0f;

        public static final int y1623 = 0x7f070a10;

        public static final int y1624 = 0x7f070a11;

        public static final int y1625 = 0x7f070a12;

        public static final int y1626 = 0x7f070a13;

        public static final int y1627 = 0x7f070a14;

        public static final int y1628 = 0x7f070a15;

        public static final int y1629 = 0x7f070a16;

        public static final int y163 = 0x7f070a17;

        public static final int y1630 = 0x7f070a18;

        public static final int y1631 = 0x7f070a19;

        public static final int y1632 = 0x7f070a1a;

        public static final int y1633 = 0x7f070a1b;

        public static final int y1634 = 0x7f070a1c;

        public static final int y1635 = 0x7f070a1d;

        public static final int y1636 = 0x7f070a1e;

        public static final int y1637 = 0x7f070a1f;

        public static final int y1638 = 0x7f070a20;

        public static final int y1639 = 0x7f070a21;

        public static final int y164 = 0x7f070a22;

        public static final int y1640 = 0x7f070a23;

        public static final int y1641 = 0x7f070a24;

        public static final int y1642 = 0x7f070a25;

        public static final int y1643 = 0x7f070a26;

        public static final int y1644 = 0x7f070a27;

        public static final int y1645 = 0x7f070a28;

        public static final int y1646 = 0x7f070a29;

        public static final int y1647 = 0x7f070a2a;

        public static final int y1648 = 0x7f070a2b;

        public static final int y1649 = 0x7f070a2c;

        public static final int y165 = 0x7f070a2d;

        public static final int y1650 = 0x7f070a2e;

        public static final int y1651 = 0x7f070a2f;

        public static final int y1652 = 0x7f070a30;

        public static final int y1653 = 0x7f070a31;

        public static final int y1654 = 0x7f070a32;

        public static final int y1655 = 0x7f070a33;

        public static final int y1656 = 0x7f070a34;

        public static final int y1657 = 0x7f070a35;

        public static final int y1658 = 0x7f070a36;

        public static final int y1659 = 0x7f070a37;

        public static final int y166 = 0x7f070a38;

        public static final int y1660 = 0x7f070a39;

        public static final int y1661 = 0x7f070a3a;

        public static final int y1662 = 0x7f070a3b;

        public static final int y1663 = 0x7f070a3c;

        public static final int y1664 = 0x7f070a3d;

        public static final int y1665 = 0x7f070a3e;

        public static final int y1666 = 0x7f070a3f;

        public static final int y1667 = 0x7f070a40;

        public static final int y1668 = 0x7f070a41;

        public static final int y1669 = 0x7f070a42;

        public static final int y167 = 0x7f070a43;

        public static final int y1670 = 0x7f070a44;

        public static final int y1671 = 0x7f070a45;

        public static final int y1672 = 0x7f070a46;

        public static final int y1673 = 0x7f070a47;

        public static final int y1674 = 0x7f070a48;

        public static final int y1675 = 0x7f070a49;

        public static final int y1676 = 0x7f070a4a;

        public static final int y1677 = 0x7f070a4b;

        public static final int y1678 = 0x7f070a4c;

        public static final int y1679 = 0x7f070a4d;

        public static final int y168 = 0x7f070a4e;

        public static final int y1680 = 0x7f070a4f;

        public static final int y1681 = 0x7f070a50;

        public static final int y1682 = 0x7f070a51;

        public static final int y1683 = 0x7f070a52;

        public static final int y1684 = 0x7f070a53;

        public static final int y1685 = 0x7f070a54;

        public static final int y1686 = 0x7f070a55;

        public static final int y1687 = 0x7f070a56;

        public static final int y1688 = 0x7f070a57;

        public static final int y1689 = 0x7f070a58;

        public static final int y169 = 0x7f070a59;

        public static final int y1690 = 0x7f070a5a;

        public static final int y1691 = 0x7f070a5b;

        public static final int y1692 = 0x7f070a5c;

        public static final int y1693 = 0x7f070a5d;

        public static final int y1694 = 0x7f070a5e;

        public static final int y1695 = 0x7f070a5f;

        public static final int y1696 = 0x7f070a60;

        public static final int y1697 = 0x7f070a61;

        public static final int y1698 = 0x7f070a62;

        public static final int y1699 = 0x7f070a63;

        public static final int y17 = 0x7f070a64;

        public static final int y170 = 0x7f070a65;

        public static final int y1700 = 0x7f070a66;

        public static final int y1701 = 0x7f070a67;

        public static final int y1702 = 0x7f070a68;

        public static final int y1703 = 0x7f070a69;

        public static final int y1704 = 0x7f070a6a;

        public static final int y1705 = 0x7f070a6b;

        public static final int y1706 = 0x7f070a6c;

        public static final int y1707 = 0x7f070a6d;

        public static final int y1708 = 0x7f070a6e;

        public static final int y1709 = 0x7f070a6f;

        public static final int y171 = 0x7f070a70;

        public static final int y1710 = 0x7f070a71;

        public static final int y1711 = 0x7f070a72;

        public static final int y1712 = 0x7f070a73;

        public static final int y1713 = 0x7f070a74;

        public static final int y1714 = 0x7f070a75;

        public static final int y1715 = 0x7f070a76;

        public static final int y1716 = 0x7f070a77;

        public static final int y1717 = 0x7f070a78;

        public static final int y1718 = 0x7f070a79;

        public static final int y1719 = 0x7f070a7a;

        public static final int y172 = 0x7f070a7b;

        public static final int y1720 = 0x7f070a7c;

        public static final int y1721 = 0x7f070a7d;

        public static final int y1722 = 0x7f070a7e;

        public static final int y1723 = 0x7f070a7f;

        public static final int y1724 = 0x7f070a80;

        public static final int y1725 = 0x7f070a81;

        public static final int y1726 = 0x7f070a82;

        public static final int y1727 = 0x7f070a83;

        public static final int y1728 = 0x7f070a84;

        public static final int y1729 = 0x7f070a85;

        public static final int y173 = 0x7f070a86;

        public static final int y1730 = 0x7f070a87;

        public static final int y1731 = 0x7f070a88;

        public static final int y1732 = 0x7f070a89;

        public static final int y1733 = 0x7f070a8a;

        public static final int y1734 = 0x7f070a8b;

        public static final int y1735 = 0x7f070a8c;

        public static final int y1736 = 0x7f070a8d;

        public static final int y1737 = 0x7f070a8e;

        public static final int y1738 = 0x7f070a8f;

        public static final int y1739 = 0x7f070a90;

        public static final int y174 = 0x7f070a91;

        public static final int y1740 = 0x7f070a92;

        public static final int y1741 = 0x7f070a93;

        public static final int y1742 = 0x7f070a94;

        public static final int y1743 = 0x7f070a95;

        public static final int y1744 = 0x7f070a96;

        public static final int y1745 = 0x7f070a97;

        public static final int y1746 = 0x7f070a98;

        public static final int y1747 = 0x7f070a99;

        public static final int y1748 = 0x7f070a9a;

        public static final int y1749 = 0x7f070a9b;

        public static final int y175 = 0x7f070a9c;

        public static final int y1750 = 0x7f070a9d;

        public static final int y1751 = 0x7f070a9e;

        public static final int y1752 = 0x7f070a9f;

        public static final int y1753 = 0x7f070aa0;

        public static final int y1754 = 0x7f070aa1;

        public static final int y1755 = 0x7f070aa2;

        public static final int y1756 = 0x7f070aa3;

        public static final int y1757 = 0x7f070aa4;

        public static final int y1758 = 0x7f070aa5;

        public static final int y1759 = 0x7f070aa6;

        public static final int y176 = 0x7f070aa7;

        public static final int y1760 = 0x7f070aa8;

        public static final int y1761 = 0x7f070aa9;

        public static final int y1762 = 0x7f070aaa;

        public static final int y1763 = 0x7f070aab;

        public static final int y1764 = 0x7f070aac;

        public static final int y1765 = 0x7f070aad;

        public static final int y1766 = 0x7f070aae;

        public static final int y1767 = 0x7f070aaf;

        public static final int y1768 = 0x7f070ab0;

        public static final int y1769 = 0x7f070ab1;

        public static final int y177 = 0x7f070ab2;

        public static final int y1770 = 0x7f070ab3;

        public static final int y1771 = 0x7f070ab4;

        public static final int y1772 = 0x7f070ab5;

        public static final int y1773 = 0x7f070ab6;

        public static final int y1774 = 0x7f070ab7;

        public static final int y1775 = 0x7f070ab8;

        public static final int y1776 = 0x7f070ab9;

        public static final int y1777 = 0x7f070aba;

        public static final int y1778 = 0x7f070abb;

        public static final int y1779 = 0x7f070abc;

        public static final int y178 = 0x7f070abd;

        public static final int y1780 = 0x7f070abe;

        public static final int y1781 = 0x7f070abf;

        public static final int y1782 = 0x7f070ac0;

        public static final int y1783 = 0x7f070ac1;

        public static final int y1784 = 0x7f070ac2;

        public static final int y1785 = 0x7f070ac3;

        public static final int y1786 = 0x7f070ac4;

        public static final int y1787 = 0x7f070ac5;

        public static final int y1788 = 0x7f070ac6;

        public static final int y1789 = 0x7f070ac7;

        public static final int y179 = 0x7f070ac8;

        public static final int y1790 = 0x7f070ac9;

        public static final int y1791 = 0x7f070aca;

        public static final int y1792 = 0x7f070acb;

        public static final int y1793 = 0x7f070acc;

        public static final int y1794 = 0x7f070acd;

        public static final int y1795 = 0x7f070ace;

        public static final int y1796 = 0x7f070acf;

        public static final int y1797 = 0x7f070ad0;

        public static final int y1798 = 0x7f070ad1;

        public static final int y1799 = 0x7f070ad2;

        public static final int y18 = 0x7f070ad3;

        public static final int y180 = 0x7f070ad4;

        public static final int y1800 = 0x7f070ad5;

        public static final int y1801 = 0x7f070ad6;

        public static final int y1802 = 0x7f070ad7;

        public static final int y1803 = 0x7f070ad8;

        public static final int y1804 = 0x7f070ad9;

        public static final int y1805 = 0x7f070ada;

        public static final int y1806 = 0x7f070adb;

        public static final int y1807 = 0x7f070adc;

        public static final int y1808 = 0x7f070add;

        public static final int y1809 = 0x7f070ade;

        public static final int y181 = 0x7f070adf;

        public static final int y1810 = 0x7f070ae0;

        public static final int y1811 = 0x7f070ae1;

        public static final int y1812 = 0x7f070ae2;

        public static final int y1813 = 0x7f070ae3;

        public static final int y1814 = 0x7f070ae4;

        public static final int y1815 = 0x7f070ae5;

        public static final int y1816 = 0x7f070ae6;

        public static final int y1817 = 0x7f070ae7;

        public static final int y1818 = 0x7f070ae8;

        public static final int y1819 = 0x7f070ae9;

        public static final int y182 = 0x7f070aea;

        public static final int y1820 = 0x7f070aeb;

        public static final int y1821 = 0x7f070aec;

        public static final int y1822 = 0x7f070aed;

        public static final int y1823 = 0x7f070aee;

        public static final int y1824 = 0x7f070aef;

        public static final int y1825 = 0x7f070af0;

        public static final int y1826 = 0x7f070af1;

        public static final int y1827 = 0x7f070af2;

        public static final int y1828 = 0x7f070af3;

        public static final int y1829 = 0x7f070af4;

        public static final int y183 = 0x7f070af5;

        public static final int y1830 = 0x7f070af6;

        public static final int y1831 = 0x7f070af7;

        public static final int y1832 = 0x7f070af8;

        public static final int y1833 = 0x7f070af9;

        public static final int y1834 = 0x7f070afa;

        public static final int y1835 = 0x7f070afb;

        public static final int y1836 = 0x7f070afc;

        public static final int y1837 = 0x7f070afd;

        public static final int y1838 = 0x7f070afe;

        public static final int y1839 = 0x7f070aff;

        public static final int y184 = 0x7f070b00;

        public static final int y1840 = 0x7f070b01;

        public static final int y1841 = 0x7f070b02;

        public static final int y1842 = 0x7f070b03;

        public static final int y1843 = 0x7f070b04;

        public static final int y1844 = 0x7f070b05;

        public static final int y1845 = 0x7f070b06;

        public static final int y1846 = 0x7f070b07;

        public static final int y1847 = 0x7f070b08;

        public static final int y1848 = 0x7f070b09;

        public static final int y1849 = 0x7f070b0a;

        public static final int y185 = 0x7f070b0b;

        public static final int y1850 = 0x7f070b0c;

        public static final int y1851 = 0x7f070b0d;

        public static final int y1852 = 0x7f070b0e;

        public static final int y1853 = 0x7f070b0f;

        public static final int y1854 = 0x7f070b10;

        public static final int y1855 = 0x7f070b11;

        public static final int y1856 = 0x7f070b12;

        public static final int y1857 = 0x7f070b13;

        public static final int y1858 = 0x7f070b14;

        public static final int y1859 = 0x7f070b15;

        public static final int y186 = 0x7f070b16;

        public static final int y1860 = 0x7f070b17;

        public static final int y1861 = 0x7f070b18;

        public static final int y1862 = 0x7f070b19;

        public static final int y1863 = 0x7f070b1a;

        public static final int y1864 = 0x7f070b1b;

        public static final int y1865 = 0x7f070b1c;

        public static final int y1866 = 0x7f070b1d;

        public static final int y1867 = 0x7f070b1e;

        public static final int y1868 = 0x7f070b1f;

        public static final int y1869 = 0x7f070b20;

        public static final int y187 = 0x7f070b21;

        public static final int y1870 = 0x7f070b22;

        public static final int y1871 = 0x7f070b23;

        public static final int y1872 = 0x7f070b24;

        public static final int y1873 = 0x7f070b25;

        public static final int y1874 = 0x7f070b26;

        public static final int y1875 = 0x7f070b27;

        public static final int y1876 = 0x7f070b28;

        public static final int y1877 = 0x7f070b29;

        public static final int y1878 = 0x7f070b2a;

        public static final int y1879 = 0x7f070b2b;

        public static final int y188 = 0x7f070b2c;

        public static final int y1880 = 0x7f070b2d;

        public static final int y1881 = 0x7f070b2e;

        public static final int y1882 = 0x7f070b2f;

        public static final int y1883 = 0x7f070b30;

        public static final int y1884 = 0x7f070b31;

        public static final int y1885 = 0x7f070b32;

        public static final int y1886 = 0x7f070b33;

        public static final int y1887 = 0x7f070b34;

        public static final int y1888 = 0x7f070b35;

        public static final int y1889 = 0x7f070b36;

        public static final int y189 = 0x7f070b37;

        public static final int y1890 = 0x7f070b38;

        public static final int y1891 = 0x7f070b39;

        public static final int y1892 = 0x7f070b3a;

        public static final int y1893 = 0x7f070b3b;

        public static final int y1894 = 0x7f070b3c;

        public static final int y1895 = 0x7f070b3d;

        public static final int y1896 = 0x7f070b3e;

        public static final int y1897 = 0x7f070b3f;

        public static final int y1898 = 0x7f070b40;

        public static final int y1899 = 0x7f070b41;

        public static final int y19 = 0x7f070b42;

        public static final int y190 = 0x7f070b43;

        public static final int y1900 = 0x7f070b44;

        public static final int y1901 = 0x7f070b45;

        public static final int y1902 = 0x7f070b46;

        public static final int y1903 = 0x7f070b47;

        public static final int y1904 = 0x7f070b48;

        public static final int y1905 = 0x7f070b49;

        public static final int y1906 = 0x7f070b4a;

        public static final int y1907 = 0x7f070b4b;

        public static final int y1908 = 0x7f070b4c;

        public static final int y1909 = 0x7f070b4d;

        public static final int y191 = 0x7f070b4e;

        public static final int y1910 = 0x7f070b4f;

        public static final int y1911 = 0x7f070b50;

        public static final int y1912 = 0x7f070b51;

        public static final int y1913 = 0x7f070b52;

        public static final int y1914 = 0x7f070b53;

        public static final int y1915 = 0x7f070b54;

        public static final int y1916 = 0x7f070b55;

        public static final int y1917 = 0x7f070b56;

        public static final int y1918 = 0x7f070b57;

        public static final int y1919 = 0x7f070b58;

        public static final int y192 = 0x7f070b59;

        public static final int y1920 = 0x7f070b5a;

        public static final int y1921 = 0x7f070b5b;

        public static final int y1922 = 0x7f070b5c;

        public static final int y1923 = 0x7f070b5d;

        public static final int y1924 = 0x7f070b5e;

        public static final int y1925 = 0x7f070b5f;

        public static final int y1926 = 0x7f070b60;

        public static final int y1927 = 0x7f070b61;

        public static final int y1928 = 0x7f070b62;

        public static final int y1929 = 0x7f070b63;

        public static final int y193 = 0x7f070b64;

        public static final int y1930 = 0x7f070b65;

        public static final int y1931 = 0x7f070b66;
    }
}
